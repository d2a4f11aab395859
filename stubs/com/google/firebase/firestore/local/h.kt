// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

class h(@JvmField val a: Int, @JvmField val b: DocumentMap) {
    companion object {
        fun a(batchId: Int, map: DocumentMap) = h(batchId, map)
    }
}
