// Stand-in for Firebase Auth's multi-factor sign-in request.
package com.google.android.gms.internal.firebase_auth_api

import mfa.FactorAssertion

class k_2(@JvmField val assertion: FactorAssertion, @JvmField val token: String?, @JvmField val tenant: String?) : F_2()
