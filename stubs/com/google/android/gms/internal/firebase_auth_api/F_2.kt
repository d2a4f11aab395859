// Stand-in for Firebase Auth's sign-in request.
package com.google.android.gms.internal.firebase_auth_api

import apps.AppHandle
import mfa.AuthResultCallback

open class F_2 {
    @JvmField var d: Any? = null
    @JvmField var e: AuthResultCallback? = null
    @JvmField var app: AppHandle? = null

    fun e(app: AppHandle) {
        this.app = app
    }
}
