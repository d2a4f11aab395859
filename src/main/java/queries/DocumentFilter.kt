/*
 * Matches only documents that have data and whose field equals value; documents without data never
 * match.
 */
package queries

import docs.StoredDocument

class DocumentFilter(@JvmField val field: String, @JvmField val value: Any?) {
    fun evaluate(doc: StoredDocument) = doc.isFound() && doc.data!![field] == value
}
