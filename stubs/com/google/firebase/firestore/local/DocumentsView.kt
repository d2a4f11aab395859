// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

import docs.DocumentId
import docs.StoredDocument
import java.util.TreeMap
import mutations.PendingChange

class DocumentsView(@JvmField val b: F_2, @JvmField val d_2: b_2) {
    fun h(overlays: MutableMap<DocumentId, PendingChange>, keys: Set<DocumentId>) {
        for (key in keys - overlays.keys) {
            d_2.overlays.filter { it.change.documentId == key }.maxByOrNull { it.batchId }?.let { overlays[key] = it }
        }
    }

    fun a(documents: Map<DocumentId, StoredDocument>, overlays: Map<DocumentId, PendingChange>, keys: Set<*>) =
        DocumentMap(documents.mapValuesTo(TreeMap()) { (key, doc) -> overlays[key]?.change?.applyTo(doc) ?: doc })
}
