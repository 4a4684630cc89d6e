/*
 * Static helpers for java.util.Calendar: stepping months with day clamping, shifting by seconds,
 * minutes, hours or days, and finding the bounds of a day. Most methods mutate the Calendar passed
 * in, while getCalendarStartOfDay and getCalendarEndOfDay work on a copy. The add*ToCalendar
 * methods cascade: each splits its total into coarser units and passes them on to the coarser
 * helper before setting its own field.
 */
package org.renverel.cineamo.util.dataTypes.calendar

import java.util.Calendar
import java.util.Date

@Suppress("UNUSED", "MemberVisibilityCanBePrivate")
class CalendarHelper{
    companion object{
        fun getCalendar(date: Date? = null) : Calendar
        {
            val calendar = Calendar.getInstance()
            // A null date yields the current time.
            calendar.timeInMillis = date?.time ?: Date().time
            return calendar
        }

        fun removeDst(calendar: Calendar){
            // DST_OFFSET is in milliseconds, so 3600000 becomes a shift of -3600 seconds.
            val offset = calendar.get(Calendar.DST_OFFSET) / 1000
            addSecondsToCalendar(calendar, offset * -1L)
        }

        fun incMonth(calendar: Calendar){
            var m = calendar.get(Calendar.MONTH)
            var y = calendar.get(Calendar.YEAR)

            ++m
            if(m > 11){
                m -= 12
                ++y
            }
            val d = calendar.get(Calendar.DAY_OF_MONTH)
            // Setting day 1 first stops the month change from overflowing, e.g. Jan 31 set to
            // February would roll into March; the old day is then clamped, giving Feb 28 or 29.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH,m)
            calendar.set(Calendar.YEAR,y)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(d, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }

        fun decMonth(calendar: Calendar){
            var m = calendar.get(Calendar.MONTH)
            var y = calendar.get(Calendar.YEAR)

            --m
            if(m < 0){
                m += 12
                --y
            }
            val d = calendar.get(Calendar.DAY_OF_MONTH)
            // Same clamping as incMonth, e.g. Mar 31 becomes Feb 28 or 29; January moves to
            // December of the previous year.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH,m)
            calendar.set(Calendar.YEAR,y)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(d, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }

        fun incDay(calendar: Calendar, times: Int = 1){
            calendar.add(Calendar.DAY_OF_MONTH, times)
        }

        fun addSecondsToCalendar(calendar: Calendar, secondsToShift: Long)
        {
            // Folds the current SECOND into the shift: second 50 plus 3670 gives 3720, i.e. 1
            // hour, 2 minutes, second 0. Division truncates toward zero, so a negative shift
            // yields negative parts.
            var secondsRest = calendar.get(Calendar.SECOND) + secondsToShift

            val days = secondsRest / (3600*24)
            secondsRest %= 3600*24

            val hours = secondsRest / 3600
            secondsRest %= 3600

            val minutes = secondsRest / 60
            secondsRest %= 60

            addDaysToCalendar(calendar, days)
            addHoursToCalendar(calendar, hours)
            addMinuteToCalendar(calendar, minutes)
            calendar.set(Calendar.SECOND, secondsRest.toInt())
        }

        fun addMinuteToCalendar(calendar: Calendar, minutesToShift: Long)
        {
            var minutesRest = minutesToShift + calendar.get(Calendar.MINUTE)

            val days = minutesRest / (24*60)
            minutesRest %= 24*60

            val hours = minutesRest / 60
            minutesRest %= 60

            addDaysToCalendar(calendar, days)
            addHoursToCalendar(calendar, hours)
            calendar.set(Calendar.MINUTE, minutesRest.toInt())
        }

        fun addHoursToCalendar(calendar: Calendar, hoursToShift: Long)
        {
            // E.g. HOUR_OF_DAY 22 plus 5 gives 27: one day added, hour set to 3.
            var hoursRest = hoursToShift + calendar.get(Calendar.HOUR_OF_DAY)

            val days = hoursRest / 24
            hoursRest %= 24

            addDaysToCalendar(calendar, days)

            calendar.set(Calendar.HOUR_OF_DAY, hoursRest.toInt())
        }

        fun addDaysToCalendar(calendar: Calendar, daysToShift: Long)
        {
            calendar.add(Calendar.DAY_OF_MONTH, daysToShift.toInt())
        }

        // Maps Calendar.DAY_OF_WEEK (Sunday = 1) to a Monday-based index (Monday = 0)
        fun convertJavaDayOfWeekToNormal(javaDayOfWeek: Int) : Int{
            // Sunday 1 gives 6, Monday 2 gives 0, Saturday 7 gives 5.
            return (javaDayOfWeek + 5) % 7
        }

        fun getCalendarStartOfDay(calendar: Calendar): Calendar {
            // The copy keeps the argument unchanged and holds the same instant, but in the default
            // time zone rather than the argument's.
            val start = getCalendar(calendar.time)
            setToStartOfDay(start)
            return start
        }
        fun getCalendarEndOfDay(calendar: Calendar): Calendar {
            val end = getCalendar(calendar.time)
            setToEndOfDay(end)
            return end
        }

        fun setToStartOfDay(calendar: Calendar)
        {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        fun setToEndOfDay(calendar: Calendar){
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
        }

        fun getDeltaInSecondsToEndOfDay(calendar: Calendar): Long {
            val end = getCalendarEndOfDay(calendar)
            // E.g. 23:59:00.000 against 23:59:59.999 gives 59999 ms, truncated to 59 seconds.
            return (end.timeInMillis - calendar.timeInMillis) / 1000

        }
    }
}
