/*
 * Holds the FirebaseAuth instance that it was built with.
 */
package mfa

import com.google.firebase.auth.FirebaseAuth

class AuthResultCallback(@JvmField val auth: FirebaseAuth)
