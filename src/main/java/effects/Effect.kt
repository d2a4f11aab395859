/*
 * Effect has no members, so instances differ only by identity.
 */
package effects

class Effect
