package org.renverel.cineamoMp.system.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The [Date] is a wrapper around [java.util.Date].
 */
class Date : java.util.Date {

    /**
     * Creates a [Date] instance using its [time] value.
     *
     * @param time is the time value this [Date] will use.
     */
    constructor(time: Long) : super(time)

    /**
     * Creates a [Date] instance using the current time.
     */
    constructor() : this(System.currentTimeMillis())

    /**
     * Creates a [Date] instance using a [date] [String] and a [pattern].
     *
     * @param date is a [String] representing a [Date].
     *
     * @param pattern is a [String] discribing how the [date] should be interpreted.
     */
    constructor(date: String, pattern: String) :
        this(SimpleDateFormat(pattern, Locale.getDefault())
            .apply { if (pattern.contains("'Z'")) timeZone = TimeZone.getTimeZone("UTC") }
            .parse(date).time)

    /**
     * The timestamp as a [Long].
     */
    val timeStamp: Long
        get() = time

    /**
     * Formats the [Date] in a specific format e.g. `[yyyy-MM-dd'T'HH:mm:ss'Z']`
     *
     * @param pattern the format to use to create the string.
     */
    fun getStringFormat(pattern: String): String {
        // The formatter uses the default locale and time zone, except that a pattern with a literal
        // 'Z' is formatted in UTC. The calendar step yields the
        // same instant.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        if (pattern.contains("'Z'")) format.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.time = this
        return format.format(calendar.time)
    }

    /**
     * Uses java.util.Date.toString, whose layout is fixed and ignores any pattern.
     */
    val string: String
        get() = toString()

    /**
     * createDate(String) parses in UTC, matching the literal 'Z', so input is read
     * as UTC time. Text not matching the pattern throws ParseException.
     */
    companion object {
        /**
         * A factory method to create a [Date] instance.
         *
         * @return [Date].
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun createDate(): Date = Date()

        /**
         * A factory method to create a [Date] instance with [time].
         *
         * @return [Date].
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun createDate(time: Long): Date = Date(time)

        /**
         * A factory method to create a [Date] instance with [time].
         *
         * @return [Date].
         */
        fun createDate(time: String): Date = Date(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(time).time
        )
    }
}
