/*
 * Declares a one-method callback that takes one untyped argument and returns nothing.
 */
package actions

interface Action {
    fun invoke(args: Any)
}
