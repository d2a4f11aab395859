// Stand-in for Cloud Firestore.
package com.google.firebase.firestore

import docs.DocumentId
import docs.StoredDocument

data class q_2(
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val key: DocumentId,
    @JvmField val document: StoredDocument?,
    @JvmField val fromCache: Boolean,
    @JvmField val hasPendingWrites: Boolean
)
