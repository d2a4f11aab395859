/*
 * Carries a single Node, exposed as a plain field to Java callers.
 */
package app.bridge

import nodes.Node

class NodeHolder(@JvmField val owner: Node)
