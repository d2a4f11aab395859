// In-memory stand-in for Firestore's local store.
package com.google.firebase.firestore.local

class Holder(@JvmField val b: Services)
