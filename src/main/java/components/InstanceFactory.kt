/*
 * Builds an object from a ComponentSource, which it can use to fetch its dependencies.
 */
package components

interface InstanceFactory {
    fun create(container: ComponentSource): Any
}
