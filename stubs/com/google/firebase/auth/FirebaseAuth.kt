// Stand-in for Firebase Auth.
package com.google.firebase.auth

import apps.AppHandle
import com.google.android.gms.internal.firebase_auth_api.K_2

class FirebaseAuth(@JvmField val a: AppHandle) {
    @JvmField val e = K_2.a()
    @JvmField var k: String? = null

    companion object {
        private val instances = HashMap<AppHandle, FirebaseAuth>()

        /**
         * Plain HashMap with no locking, unlike Firebase Auth's thread-safe per-app lookup.
         */
        fun getInstance(app: AppHandle) = instances.getOrPut(app) { FirebaseAuth(app) }
    }
}
