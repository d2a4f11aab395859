// Stand-in for Cloud Firestore.
package com.google.firebase.firestore

class t0_2(@JvmField val b: FirebaseFirestore)
