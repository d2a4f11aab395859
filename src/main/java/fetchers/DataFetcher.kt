/*
 * Pairs a fetch function with a Scope, which supplies an executor.
 */
package fetchers

import scopes.Scope

class DataFetcher(@JvmField val scope: Scope, @JvmField val fetch: () -> Any?)
