/*
 * of returns a read-only list holding just the given item.
 */
package helpers

object Lists {
    fun <T> of(item: T) = listOf(item)
}
