/*
 * Mutable layer properties: an optional style, x and y translations starting at zero, and a value.
 */
package layers

import effects.Style

class LayerState {
    @JvmField var style: Style? = null
    @JvmField var translationX = 0f
    @JvmField var translationY = 0f
    @JvmField var value: Any? = null
}
