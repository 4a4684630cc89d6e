/*
 * Date helpers, grouped in a companion object and used as extensions, cover ISO-8601 and
 * yyyy-MM-dd text, setting the clock time, day arithmetic and day distances. Apart from the
 * ISO-8601 writer and the UTC read in fromUtcDay, they work through a fresh Calendar in the device
 * time zone, and the helpers that move a date return a new Date. The logical day runs from 03:00
 * to 02:59:59.999 the next morning.
 */
package org.renverel.cineamo.system.extensions

import com.google.gson.internal.bind.util.ISO8601Utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.renverel.cineamo.util.dataTypes.parseDate

class DateExtension {
    companion object Functions {


        fun DateNowMinus30Minutes() = dateTodayMinus(minutes = 30)

        /**
         * Gson's ISO8601Utils writes UTC with a trailing Z and no milliseconds, the shape that
         * fromString_yyyyMMddTHHmmssZ reads back.
         */
        fun Date.toISODateString_yyyyMMddTHHmmssZ(): String {
            return ISO8601Utils.format(this)
        }

        fun Date.toISODateString_yyyyMMdd(): String {
            // Formats in the device time zone, so the same instant can give different days on
            // devices in different zones.
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this)
        }

        fun fromString_yyyyMMddTHHmmssZ(dateString: String): Date? {
            // The Z is quoted, so the pattern matches it as a literal letter, not as an offset.
            return dateString.parseDate(format = "yyyy-MM-dd'T'HH:mm:ss'Z'", true)
        }

        fun fromString_yyyyMMdd(dateString: String): Date? {
            // The day is read in the device time zone, as toISODateString_yyyyMMdd writes it, so
            // the value is that day's 00:00:00.000 there.
            return dateString.parseDate("yyyy-MM-dd")?.setToMidnight()
        }

        /**
         * A date picker gives the picked day as that day's UTC midnight; this is the same calendar
         * day at 00:00:00.000 in the device time zone.
         */
        fun fromUtcDay(utcMillis: Long): Date {
            // Year, month and day are read in UTC because UTC midnight is the previous evening
            // west of UTC; at UTC−5 it is 19:00 the day before.
            val utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }
            return Calendar.getInstance().apply {
                // clear() zeroes every field, so setting only the date lands on local midnight.
                clear()
                set(utcDay.get(Calendar.YEAR), utcDay.get(Calendar.MONTH), utcDay.get(Calendar.DAY_OF_MONTH))
            }.time
        }

        fun Date.tomorrow(): Date {
            val calendar = Calendar.getInstance()
            calendar.time = this
            // Adding to DAY_OF_MONTH rolls over month and year ends and keeps the wall-clock time.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            return calendar.time
        }

        fun Date.logicalStartDatetime(): Date {
            // The receiver's clock time is dropped, so 01:00 gives 03:00 of the same day, which is
            // later than the input.
            return this.setTime(3, 0, 0, 0)
        }

        fun Date.logicalEndDatetime(): Date {
            return this.addDays(1).setTime(2, 59, 59, 999)
        }

        fun Date.setToMidnight(): Date {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = this.time
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return Date(calendar.timeInMillis)
        }

        /**
         * Fields are subtracted one after another from now, so negative values move forward;
         * days=1 and hours=2 at 10:00 give 08:00 of the previous day.
         */
        fun dateTodayMinus(days: Int = 0, hours: Int = 0, minutes: Int = 0, seconds: Int = 0): Date {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -days)
            calendar.add(Calendar.HOUR_OF_DAY, -hours)
            calendar.add(Calendar.MINUTE, -minutes)
            calendar.add(Calendar.SECOND, -seconds)
            return calendar.time

        }

        fun Date.addDays(days: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = this.time
            calendar.add(Calendar.DAY_OF_MONTH, days)
            return Date(calendar.timeInMillis)
        }

        val Date.timeStamp: Long get() = this.time

        @Deprecated(
            message = "Use Date.setToMidnight() instead",
            ReplaceWith("Date.setToMidnight()")
        )
        fun Date.setToMidnightOld(): Date {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = this.time

            fun setCalendarToMidnight(calendar: Calendar) {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }
            setCalendarToMidnight(calendar)

            val midnight = calendar.timeInMillis
            return Date(midnight)
        }

        /**
         * Calendar is lenient by default, so out-of-range values carry over; hour 24 becomes 00:00
         * of the next day.
         */
        fun Date.setTime(hour: Int, minute: Int, second: Int, millisecond: Int = 0): Date {
            val calendar = Calendar.getInstance()
            calendar.time = this
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, millisecond)
            return calendar.time
        }

        fun Date.isWithinDays(days: Int): Boolean {
            val unit = TimeUnit.MILLISECONDS
            val currentDate = Date()
            // DAYS.convert truncates, so only whole 24-hour spans count. 2 days 23 hours counts as
            // 2 and passes for days=2, and a future receiver passes for any non-negative days.
            return TimeUnit.DAYS.convert(
                (currentDate.time - this.time),
                unit
            ) <= days
        }

        fun Date.diffDays(date: Date): Int {
            val unit = TimeUnit.MILLISECONDS
            // abs makes the order irrelevant; dates 47 hours apart give 1.
            val dateDiff = abs(this.time - date.time)
            return TimeUnit.DAYS.convert(dateDiff, unit).toInt()
        }


    }
}
