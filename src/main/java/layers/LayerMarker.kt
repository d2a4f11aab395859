/*
 * LayerMarker has no members, so its instances carry no state.
 */
package layers

class LayerMarker
