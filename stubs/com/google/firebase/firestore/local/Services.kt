// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

class Services(@JvmField val b: IndexManager, @JvmField val f: DocumentsView)
