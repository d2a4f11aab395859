// Stand-in for Cloud Firestore.
package com.google.firebase.firestore

import docs.DocumentId

class o_2(@JvmField val a: DocumentId, @JvmField val b: FirebaseFirestore)
