/*
 * Serves components from a fixed map: a missing class gives null, and a value of the wrong type
 * throws ClassCastException.
 */
package containers

import components.ComponentSource

class ScopedContainer(@JvmField val components: Map<Class<*>, Any>) : ComponentSource {
    override fun <T> get(type: Class<T>): T? = type.cast(components[type])
}
