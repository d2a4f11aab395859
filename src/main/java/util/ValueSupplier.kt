/*
 * Supplies a non-null value on demand.
 */
package util

interface ValueSupplier {
    fun get(): Any
}
