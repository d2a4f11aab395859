/*
 * Offsets compare by version, then document id, then batch id; fromDocument uses batch -1, which
 * sorts before batched offsets for the same document.
 */
package docs

data class ReadOffset(@JvmField val version: Long, @JvmField val documentId: DocumentId, @JvmField val batchId: Int) {
    fun compare(other: ReadOffset) = compareValuesBy(this, other, { it.version }, { it.documentId }, { it.batchId })

    companion object {
        fun fromDocument(doc: StoredDocument) = ReadOffset(doc.version, doc.id, -1)
    }
}
