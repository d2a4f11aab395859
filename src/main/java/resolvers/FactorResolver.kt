/*
 * Groups an app name, a factor session and the account that a successful sign-in yields.
 */
package resolvers

import mfa.FactorSession

class FactorResolver(@JvmField val appName: String, @JvmField val session: FactorSession, @JvmField val account: Any?)
