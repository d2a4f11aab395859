// Stand-in for Cloud Firestore.
package com.google.firebase.firestore

import docs.StoredDocument
import queries.DocumentFilter

class m0(@JvmField val filters: List<DocumentFilter>) {
    fun a(docs: List<StoredDocument>) = docs.filter { doc -> filters.all { it.evaluate(doc) } }
}
