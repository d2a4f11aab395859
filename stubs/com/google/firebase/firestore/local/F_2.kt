// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

import docs.DocumentId
import docs.ReadOffset
import docs.StoredDocument

// Remote documents.
class F_2(@JvmField val documents: List<StoredDocument>) {
    fun L(group: String, offset: ReadOffset, limit: Int) = documents
        .filter { it.id.collectionGroup == group && ReadOffset.fromDocument(it).compare(offset) > 0 }
        .sortedWith(compareBy({ it.version }, { it.id }))
        .take(limit).associateByTo(HashMap<DocumentId, StoredDocument>()) { it.id }

    fun k(key: DocumentId) = documents.find { it.id == key } ?: StoredDocument.invalid(key)
}
