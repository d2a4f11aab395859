// Stand-in for Firebase Storage.
package com.google.firebase.storage

import apps.AppHandle
import containers.ScopedContainer

class StorageRegistrar {
    companion object {
        fun a(registrar: StorageRegistrar, container: ScopedContainer) =
            FirebaseStorage(container.get(AppHandle::class.java)!!)
    }
}
