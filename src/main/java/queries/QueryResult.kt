/*
 * Holds the list of documents that a query produced.
 */
package queries

import docs.StoredDocument

class QueryResult(@JvmField val documents: List<StoredDocument>)
