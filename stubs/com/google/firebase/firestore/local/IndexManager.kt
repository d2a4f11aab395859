// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

import docs.DocumentId
import docs.ReadOffset
import docs.StoredDocument

class IndexManager {
    // Least recently updated first.
    @JvmField val groups = LinkedHashMap<String, ReadOffset>()
    @JvmField val entries = HashMap<DocumentId, StoredDocument>()

    fun i() = groups.keys.firstOrNull()

    fun m(group: String) = groups[group]!!

    fun a(documents: DocumentMap) = documents.forEach { entries[it.key] = it.value }

    fun d(group: String, offset: ReadOffset) {
        groups.remove(group)
        groups[group] = offset
    }
}
