/*
 * Interns handles by name, so forName always returns one shared instance per name.
 */
package apps

class AppHandle(@JvmField val name: String) {
    companion object {
        private val handles = HashMap<String, AppHandle>()

        fun forName(name: String) = handles.getOrPut(name) { AppHandle(name) }
    }
}
