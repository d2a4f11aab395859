// Stand-in for the Flutter firebase_auth plug-in.
package io.flutter.plugins.firebase.auth

object k_2 {
    @JvmField val c = HashMap<String?, Any?>()
    @JvmField val d = HashMap<String?, Any?>()
}
