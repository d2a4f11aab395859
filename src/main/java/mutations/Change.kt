/*
 * applyTo keeps the document's id and version, replaces its data, and marks the result as having
 * local changes, so that is true for every subclass.
 */
package mutations

import docs.DocumentId
import docs.StoredDocument

// Sets the whole document; null data deletes it.
open class Change(@JvmField val documentId: DocumentId, @JvmField val data: Map<String, Any?>?) {
    open fun applyTo(doc: StoredDocument) = StoredDocument(doc.id, doc.version, data, true)
}
