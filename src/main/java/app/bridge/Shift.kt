/*
 * Holds an immutable x and y offset; the test adds each shift to a layer's translation.
 */
package app.bridge

class Shift(@JvmField val dx: Float, @JvmField val dy: Float)
