/*
 * Functional interface whose Void? return type means implementations return null.
 */
package lambdas

fun interface VoidFunction {
    fun invoke(value: Any): Void?
}
