/*
 * Turns dates, durations, prices and screen sizes into display strings or values for the UI. Each
 * date helper builds a fresh formatter or Calendar in the default locale and time zone, so nothing
 * is shared between calls. Relative labels come from string resources through a Context, and pixel
 * conversions read the system display metrics.
 */
package org.renverel.cineamo.util.date

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.getString


/**
 * Creates a new formatter on each call, in the default locale; a malformed pattern makes
 * SimpleDateFormat throw IllegalArgumentException.
 */
fun _formatDateCustom(pattern: String, date: Date): String {
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.format(date)
}

fun _formatDateLocal(date: Date): String {
    return DateFormat.getDateInstance(SimpleDateFormat.SHORT).format(date)
}

/**
 * The millis are read as an instant in the default time zone and passed through toMpDate before
 * the Date overload formats them.
 */
fun _formatDateLocal(date: Long): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = date
    return _formatDateLocal(cal.time.toMpDate())
}

fun _formatDateTimeLocal(date: Date): String {
    // Uses the LONG date style, so the result holds no time of day.
    return DateFormat.getDateInstance(SimpleDateFormat.LONG).format(date)
}

/**
 * Zeroing every time field gives two calendars on the same day equal Date values, which the when
 * in _formatDateSeparator relies on.
 */
private fun setToMidnight(calendar: Calendar) {
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
}

fun _formatDateSeparator(context: Context, date: Date): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = date.time
    setToMidnight(cal)

    val calYesterday = Calendar.getInstance()
    calYesterday.add(Calendar.DATE, -1)
    setToMidnight(calYesterday)

    val calToday = Calendar.getInstance()
    setToMidnight(calToday)

    val calTomorrow = Calendar.getInstance()
    calTomorrow.add(Calendar.DATE, 1)
    setToMidnight(calTomorrow)

    // Any time today matches calToday and gives the today string; a date two days ago matches none
    // and falls back to the SHORT date.
    return when (cal.time) {
        calYesterday.time -> context.resources.getString(R.string.yesterday)
        calToday.time -> context.resources.getString(R.string.today)
        calTomorrow.time -> context.resources.getString(R.string.tomorrow)
        else -> _formatDateLocal(date)
    }
}

fun _formatDate2(date: Date, context: Context): String {
    // Follows the device's date-format setting through the Context, unlike _formatDateLocal.
    return android.text.format.DateFormat.getDateFormat(context).format(date)
}

fun _formatTimeFromDate(date: Date): String {
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    return sdf.format(date)
}

fun _formatTimeFromMinutes(context: Context, minutes: Int): String {
    // Example: 135 gives 2 hours and 15 minutes; integer division truncates toward zero, so -75
    // gives -1 and -15.
    val h = minutes / 60
    val m = minutes % 60
    return "$h ${getString(context, R.string.hour_short)} $m ${getString(context, R.string.minute_short)}"
}

fun _formatMinutesAndSecondsFromSeconds(context: Context, seconds: Int): String {
    val m = seconds / 60
    val s = seconds % 60
    return "$m ${getString(context, R.string.minute_short)} $s ${getString(context, R.string.second_short)}"
}

fun _roundNextHour(date: Date): Date {
    val cal = Calendar.getInstance()
    cal.time = date
    // The hour is added before the minutes are cleared, so the time rounds up: 14:20 becomes
    // 15:00, and exactly 14:00 also becomes 15:00.
    cal.add(Calendar.HOUR, 1)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time.toMpDate()
}

fun _getYearLongFromDate(date: Date): String {
    val sdf = SimpleDateFormat("yyyy", Locale.getDefault())
    return sdf.format(date)
}

fun _getMonthNameLongFromDate(date: Date): String {
    val sdf = SimpleDateFormat("MMMM", Locale.getDefault())
    return sdf.format(date)
}

fun _getMonthNameShortFromDate(date: Date): String {
    val sdf = SimpleDateFormat("MMM", Locale.getDefault())
    return sdf.format(date)
}

fun _getWeekdayNameShortFromDate(date: Date): String {
    val sdf = SimpleDateFormat("EEE", Locale.getDefault())
    return sdf.format(date)
}


fun _convertLongToDate(l: Long): Date {
    return Date(l)
}

fun _dpToPx(dp: Float): Int {
    // Fractional pixels are truncated by toInt; the metrics come from the system, not from an app
    // Context.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp,
        Resources.getSystem().displayMetrics
    ).toInt()
}

fun _pxToDp(px: Int): Int {
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

fun _pxToSp(px: Float): Float {
    return px / Resources.getSystem().displayMetrics.scaledDensity;
}

/**
 * Example: 3725 seconds gives 62 minutes, so 1 hour and 2 minutes; leftover seconds are dropped.
 */
fun _secondsToHoursMinutes(seconds: Int): HoursMinutes {
    val m = seconds / 60
    val h = m / 60
    return HoursMinutes(h, m % 60)
}

fun leadingZero(value: Int): String {
    // Pads to at least two digits: 5 gives 05, and 123 stays 123.
    return String.format("%02d", value)
}

fun _weekdayIntToStringLong(context: Context, index: Int): String {
    // Index 0 is Monday and 6 is Sunday, the same scheme that currentWeekdayIndex returns.
    return when (index) {
        0 -> context.resources.getString(R.string.monday_long)
        1 -> context.resources.getString(R.string.tuesday_long)
        2 -> context.resources.getString(R.string.wednesday_long)
        3 -> context.resources.getString(R.string.thursday_long)
        4 -> context.resources.getString(R.string.friday_long)
        5 -> context.resources.getString(R.string.saturday_long)
        6 -> context.resources.getString(R.string.sunday_long)
        else -> {
            throw IndexOutOfBoundsException("Weekday index out of bounds.")
        }
    }
}

fun _timeAgo(context: Context,
          fromDate: Date,
          toDate: Date,
          prefix: String? = null)
: String {
    // All four values truncate the same span; if fromDate is after toDate the span is negative, so
    // it lands in the seconds branch and shows as just now.
    val diffSeconds = TimeUnit.MILLISECONDS.toSeconds(toDate.time - fromDate.time)
    val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(toDate.time - fromDate.time)
    val diffHours = TimeUnit.MILLISECONDS.toHours(toDate.time - fromDate.time)
    val diffDays = TimeUnit.MILLISECONDS.toDays(toDate.time - fromDate.time)

    var timeValue = 0L
    var timeUnitStringId = 0
    var justNow = false

    // Under 10 seconds shows just_now; 10 to 59 seconds shows the count.
    if (diffSeconds < 60) {
        timeValue = diffSeconds
        timeUnitStringId = if (diffSeconds == 1L) R.string.second else R.string.seconds
        if (diffSeconds < 10) justNow = true
    } else if (diffMinutes < 60) {
        timeValue = diffMinutes
        timeUnitStringId = if (diffMinutes == 1L) R.string.minute else R.string.minutes
    } else if (diffHours < 24) {
        timeValue = diffHours
        timeUnitStringId = if (diffHours == 1L) R.string.hour else R.string.hours
    } else if (diffDays >= 7) {
        if (diffDays > 365) {
            timeValue = diffDays / 365
            timeUnitStringId = if (timeValue == 1L) R.string.year else R.string.years
        } else if (diffDays > 30) {
            timeValue = diffDays / 30
            timeUnitStringId = if (timeValue == 1L) R.string.month else R.string.months
        } else {
            timeValue = diffDays / 7
            timeUnitStringId = if (timeValue == 1L) R.string.week else R.string.weeks
        }
    } else if (diffDays < 7) {
        timeValue = diffDays
        timeUnitStringId = if (diffDays == 1L) R.string.day else R.string.days_var2
    }

    val prefixText = if (prefix.isNullOrEmpty()) "" else "$prefix "

    return if (justNow) {
        prefixText + getString(context, R.string.just_now)
    } else {
        prefixText + String.format(
                context.getString(R.string.thread_comment_time_ago),
                timeValue.toString(),
                context.getString(timeUnitStringId)
        )
    }
}

/**
 * DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so Monday maps to 0. Sunday maps to 6, inside
 * 0..6.
 */
fun currentWeekdayIndex(): Int {
    return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
}

fun _priceAsString(
    context: Context,
    price: Int?,
    showDashIfZero: Boolean = true,
    currencySymbol: String = "\u20ac"
)
    : String {
    val f = NumberFormat.getInstance()

    f.maximumFractionDigits = 2
    f.minimumFractionDigits = 2
    f.minimumIntegerDigits = 1

    // The price is in cents: 1250 gives 12.50 (or 12,50, by locale) followed by the symbol. Null
    // always gives a dash; zero or less also does unless showDashIfZero is false.
    if (price == null) {
        return "-"
    } else if (price <= 0 && showDashIfZero) {
        return "-"
    } else {
        return "${f.format(price.toDouble() / 100)} $currencySymbol"
    }
}

fun _convertToCurrency(
    currency: Double,
    locale: Locale = Locale.getDefault()
)
    : String {
    val f = NumberFormat.getCurrencyInstance(locale)

    f.isGroupingUsed = true

    // Any amount of zero or less gives a dash; other amounts get the locale's currency symbol and
    // grouping.
    return if (currency <= 0) {
        "-"
    } else {
        f.format(currency)
    }
}
