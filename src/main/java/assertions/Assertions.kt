/*
 * fail always throws AssertionError, so its Nothing type lets callers treat the call as the end of
 * a branch.
 */
package assertions

object Assertions {
    fun fail(message: String): Nothing = throw AssertionError(message)
}
