/*
 * Immutable node that holds one untyped state value.
 */
package nodes

class Node(@JvmField val state: Any?)
