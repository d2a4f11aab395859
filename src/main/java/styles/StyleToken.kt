/*
 * Carries one untyped value; the test expects it to be copied into a layer's value.
 */
package styles

class StyleToken(@JvmField val value: Any?)
