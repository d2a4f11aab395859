/*
 * Style has no members, so only its identity can be observed.
 */
package effects

class Style
