/*
 * Maps a non-null value to a result that may be null.
 */
package util

interface ValueTransform {
    fun transform(it: Any): Any?
}
