/*
 * TOTP-factor assertion that carries its code under factor id "totp".
 */
package mfa

class TotpAssertion(@JvmField val code: String) : FactorAssertion("totp")
