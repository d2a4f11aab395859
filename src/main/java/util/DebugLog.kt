/*
 * Formats the message with String.format in the default locale, then logs it at debug level.
 */
package util

import android.util.Log

object DebugLog {
    fun debug(tag: String, format: String, vararg args: Any?) = Log.d(tag, String.format(format, *args))
}
