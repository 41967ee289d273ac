/*
 * Converts between Date and the backend's text form, either a plain day or a day with time, making
 * a fresh SimpleDateFormat on each call in the default time zone. The extension functions only
 * forward to the internal functions.
 */
package se.obrotra.refillsdk.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object Util {
    private const val BACKEND_DATE_STRING_FORMAT = "yyyy-MM-dd"
    private const val BACKEND_DATE_TIME_STRING_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    internal fun getBackendDateString(date: Date): String {
        val sdf = SimpleDateFormat(BACKEND_DATE_STRING_FORMAT)
        return sdf.format(date)
    }

    // Returns null for a null or unparseable string.
    internal fun getDateFromBackendString(dateString: String?, includeTime: Boolean = false): Date? {
        if (dateString != null) {
            val format =
                    if (includeTime) BACKEND_DATE_TIME_STRING_FORMAT else BACKEND_DATE_STRING_FORMAT
            try {
                val sdf = SimpleDateFormat(format)
                // parse(String) reads from the start and ignores trailing text, so a full
                // date-time string parsed with includeTime false still yields the day at midnight.
                return sdf.parse(dateString)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    fun Date.getBackendDateString(): String {
        return getBackendDateString(this)
    }

    fun String.getDateFromBackendString(includeTime: Boolean = false): Date? {
        return getDateFromBackendString(this, includeTime)
    }
}
