/*
 * Owns one CompletableFuture; only the first of set, setException or setCancelled settles it, and
 * any later call leaves it as it is.
 */
package futures

import java.util.concurrent.CompletableFuture

class FutureCompleter {
    @JvmField val future = CompletableFuture<Any?>()

    fun set(value: Any?) = future.complete(value)

    fun setException(error: Throwable) = future.completeExceptionally(error)

    fun setCancelled() = future.cancel(false)
}
