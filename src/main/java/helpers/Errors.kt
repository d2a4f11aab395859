/*
 * wrap turns an error into a three-item list: its simple class name, its message and null.
 */
package helpers

object Errors {
    fun wrap(error: Throwable) = arrayListOf<Any?>(error.javaClass.simpleName, error.message, null)
}
