/*
 * Parses the receiver with a SimpleDateFormat pattern and the default locale, returning null when
 * parsing fails.
 */
package org.renverel.cineamo.util.dataTypes

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.parseDate(format: String = "yyyy-MM-dd", isUTC: Boolean = false): Date? {
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    // Without isUTC the formatter uses the default time zone.
    if (isUTC) formatter.timeZone = TimeZone.getTimeZone("UTC")
    var date: Date? = null
    try {
        date = formatter.parse(this)
    } catch (e: Exception) {
        // unparseable input yields null
    }
    return date
}
