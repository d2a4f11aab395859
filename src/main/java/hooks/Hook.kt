/*
 * One-method callback that takes one untyped argument and returns nothing.
 */
package hooks

interface Hook {
    fun invoke(args: Any)
}
