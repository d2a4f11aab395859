/*
 * notNull returns its value or throws NullPointerException; notEmpty throws
 * IllegalArgumentException when the text is null or empty.
 */
package preconditions

object Checks {
    fun <T> notNull(value: T?): T = value ?: throw NullPointerException()

    fun notEmpty(text: String?) = require(!text.isNullOrEmpty())
}
