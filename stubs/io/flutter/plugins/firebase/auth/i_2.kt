// Stand-in for the Flutter firebase_auth plug-in.
package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import helpers.Errors

class i_2(@JvmField val reply: r_2, type: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) = if (task.isSuccessful) reply.b(task.result) else reply.a(Errors.wrap(task.exception!!))
}
