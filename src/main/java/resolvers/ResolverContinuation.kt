/*
 * Turns a finished sign-in task into a task holding the resolver's stored account; the input
 * task's own result is never read.
 */
package resolvers

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

// Type 2: a failed sign-in passes on; a successful one gives the account.
class ResolverContinuation(@JvmField val resolver: FactorResolver, type: Int) :
    Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>) = if (task.isSuccessful) Task(resolver.account) else task
}
