// Stand-in for Play services' tasks: an already finished task.
package com.google.android.gms.tasks

class Task<T>(private val value: T, @JvmField val exception: Exception? = null) {
    val isSuccessful get() = exception == null

    val result: T
        get() = if (exception == null) value else throw RuntimeException(exception)

    fun <X : Throwable> getResult(type: Class<X>) = if (type.isInstance(exception)) throw exception!! else result

    fun <R> continueWithTask(c: Continuation<T, Task<R>>) = c.then(this)

    /**
     * Listener runs now, not on Play services' main thread.
     */
    fun addOnCompleteListener(l: OnCompleteListener<T>) = apply { l.onComplete(this) }
}
