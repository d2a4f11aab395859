// Stand-in for Firebase Storage.
package com.google.firebase.storage

import apps.AppHandle

class FirebaseStorage(@JvmField val app: AppHandle)
