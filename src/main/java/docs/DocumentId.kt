/*
 * Ids order by path; collectionGroup is the second-to-last segment, so "rooms/b" gives "rooms".
 */
package docs

data class DocumentId(@JvmField val path: String) : Comparable<DocumentId> {
    val collectionGroup: String
        get() = path.substringBeforeLast('/').substringAfterLast('/')

    override fun compareTo(other: DocumentId) = path.compareTo(other.path)
}
