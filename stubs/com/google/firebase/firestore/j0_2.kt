// Stand-in for Cloud Firestore.
package com.google.firebase.firestore

class j0_2(@JvmField val a: m0, @JvmField val b: FirebaseFirestore)
