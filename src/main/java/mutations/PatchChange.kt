/*
 * Merges the fields over the existing data, and new values win; a document without data starts
 * from an empty map. For example, {v=2} plus {p=1} gives {v=2, p=1}.
 */
package mutations

import docs.DocumentId
import docs.StoredDocument

class PatchChange(documentId: DocumentId, fields: Map<String, Any?>) : Change(documentId, fields) {
    override fun applyTo(doc: StoredDocument) = StoredDocument(doc.id, doc.version, doc.data.orEmpty() + data!!, true)
}
