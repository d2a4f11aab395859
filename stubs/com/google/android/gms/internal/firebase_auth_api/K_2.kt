// Plain stand-in for Firebase Auth's sign-in backend.
package com.google.android.gms.internal.firebase_auth_api

import com.google.android.gms.tasks.Task

class K_2 {
    fun execute(request: F_2) = Task<Any?>(request)

    companion object {
        private val shared = K_2()

        fun a() = shared
    }
}
