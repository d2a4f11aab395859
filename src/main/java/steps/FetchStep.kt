/*
 * run settles the completer with the fetched value or with the Exception the fetch threw;
 * Throwables that are not Exceptions propagate out of run.
 */
package steps

import fetchers.DataFetcher
import futures.FutureCompleter

class FetchStep(@JvmField val fetcher: DataFetcher, @JvmField val completer: FutureCompleter, continuation: Any?) : Runnable {
    override fun run() {
        try {
            completer.set(fetcher.fetch())
        } catch (e: Exception) {
            completer.setException(e)
        }
    }
}
