// Stand-in for Cloud Firestore.
package com.google.firebase.firestore

import queries.QueryResult

class l0_2(@JvmField val query: j0_2, @JvmField val result: QueryResult, @JvmField val firestore: FirebaseFirestore)
