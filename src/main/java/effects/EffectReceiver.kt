/*
 * Holds one state value and a list of effects kept in arrival order, duplicates included.
 */
package effects

class EffectReceiver {
    @JvmField var state: Any? = null
    @JvmField val effects = ArrayList<Effect>()

    fun setState(state: Any?) {
        this.state = state
    }

    fun addEffect(effect: Effect) = effects.add(effect)
}
