/*
 * A document is found when it has data and missing when it has no data but a positive version; an
 * invalid one (version 0, no data) is neither.
 */
package docs

class StoredDocument(
    @JvmField val id: DocumentId,
    @JvmField val version: Long,
    @JvmField val data: Map<String, Any?>?,
    private val localChanges: Boolean = false
) {
    fun isFound() = data != null

    fun isMissing() = data == null && version > 0

    fun hasLocalChanges() = localChanges

    companion object {
        fun invalid(key: DocumentId) = StoredDocument(key, 0, null)
    }
}
