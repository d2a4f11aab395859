/*
 * Records one completion cause and runs each handler with it. Handlers added before complete wait
 * in a list, and those added after it run at once. Both methods hold the job's lock while they
 * call the handlers.
 */
package jobs

import callbacks.CallbackDispatcher

class BackgroundJob {
    private var ended = false
    private var cause: Throwable? = null
    private val handlers = ArrayList<CallbackDispatcher>()

    @Synchronized
    fun invokeOnCompletion(handler: CallbackDispatcher) {
        if (ended) handler.invoke(cause) else handlers.add(handler)
    }

    @Synchronized
    fun complete(cause: Throwable?) {
        ended = true
        this.cause = cause
        handlers.forEach { it.invoke(cause) }
    }
}
