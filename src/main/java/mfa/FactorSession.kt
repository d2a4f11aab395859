/*
 * Holds a session token, which may be null.
 */
package mfa

class FactorSession(@JvmField val token: String?)
