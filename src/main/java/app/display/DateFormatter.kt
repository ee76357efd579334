/*
 * Turns an epoch time in milliseconds into text with a SimpleDateFormat pattern, falling back to a
 * fixed pattern when the caller passes an empty one.
 */
package app.display

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a time in milliseconds.
 */
object DateFormatter {

    /** Used when no pattern is given; safe inside file names, e.g. 20240307_153012. */
    const val DEFAULT_PATTERN = "yyyyMMdd_HHmmss"

    /** [pattern] in the default locale; an empty pattern means [DEFAULT_PATTERN]. */
    @JvmStatic
    fun format(pattern: String, timeMillis: Long): String {
        val usedPattern = pattern.ifEmpty { DEFAULT_PATTERN }
        // Each call builds a new SimpleDateFormat, so no formatter is shared between threads; the
        // time is rendered in the default time zone.
        return SimpleDateFormat(usedPattern, Locale.getDefault()).format(Date(timeMillis))
    }
}
