// Stand-in for Cloud Firestore.
package com.google.firebase.firestore

class FirebaseFirestore
