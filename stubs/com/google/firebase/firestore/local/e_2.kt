// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

// The index backfiller; e is its document budget.
class e_2(@JvmField val c: Holder, @JvmField val d: Holder, @JvmField val e: Int)
