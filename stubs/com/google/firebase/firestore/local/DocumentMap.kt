// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

import docs.DocumentId
import docs.StoredDocument
import java.util.SortedMap

class DocumentMap(private val map: SortedMap<DocumentId, StoredDocument>) : Iterable<Map.Entry<DocumentId, StoredDocument>> {
    fun size() = map.size

    override fun iterator() = map.entries.iterator()
}
