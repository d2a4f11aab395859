// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

import docs.DocumentId
import mutations.PendingChange

// Overlays: pending changes by batch.
class b_2(@JvmField val overlays: List<PendingChange>) {
    fun i(sinceBatchId: Int, count: Int, group: String) = overlays
        .filter { it.batchId > sinceBatchId && it.change.documentId.collectionGroup == group }
        .sortedBy { it.batchId }
        .take(count).associateByTo(HashMap<DocumentId, PendingChange>()) { it.change.documentId }
}
