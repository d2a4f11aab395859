/*
 * Pairs a Change with the id of the batch it belongs to.
 */
package mutations

class PendingChange(@JvmField val change: Change, @JvmField val batchId: Int)
