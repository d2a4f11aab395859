/*
 * BackgroundJob calls invoke with its end cause; the cause settles the completer's future and also
 * comes back wrapped in an Outcome.
 */
package callbacks

import futures.FutureCompleter
import java.util.concurrent.CancellationException
import results.Outcome

class CallbackDispatcher(@JvmField val target: Any, type: Int) {
    // Type 13: settles the completer by the job's end cause.
    fun invoke(it: Any?): Any? {
        val completer = target as FutureCompleter
        when (it) {
            // A null cause means the job ended normally, so the future completes with null.
            null -> completer.set(null)
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(it as Throwable)
        }
        return Outcome(it as Throwable?)
    }
}
