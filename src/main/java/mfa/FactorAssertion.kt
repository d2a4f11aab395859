/*
 * Open base class for second-factor assertions, each identified by a factor id string.
 */
package mfa

open class FactorAssertion(@JvmField val factorId: String)
