// Stand-in for the Flutter firebase_auth plug-in.
package io.flutter.plugins.firebase.auth

class D_2(@JvmField val a: String, @JvmField val b: String)
