/*
 * Pairs a verification id with an SMS code; create simply calls the constructor and checks
 * nothing.
 */
package mfa

class PhoneCredential(@JvmField val verificationId: String, @JvmField val smsCode: String) {
    companion object {
        fun create(verificationId: String, smsCode: String) = PhoneCredential(verificationId, smsCode)
    }
}
