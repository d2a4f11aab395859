/*
 * Typed lookup of a component by class; the nullable result allows for a missing entry.
 */
package components

interface ComponentSource {
    fun <T> get(type: Class<T>): T?
}
