/*
 * Phone-factor assertion: it carries factor id "phone" and the credential it asserts.
 */
package mfa

class PhoneAssertion(@JvmField val credential: PhoneCredential) : FactorAssertion("phone")
