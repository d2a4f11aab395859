/*
 * Attaches a FutureCompleter to some source and returns an untyped result.
 */
package futures

interface FutureResolver {
    fun attach(completer: FutureCompleter): Any
}
