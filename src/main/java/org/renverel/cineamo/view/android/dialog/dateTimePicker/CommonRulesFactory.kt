/*
 * Builds repeating DateDescriptor rules anchored on the current date: one for a daily hour window
 * and one for a weekly window on a chosen weekday. Minutes and seconds are zeroed on both ends.
 * When the start hour is later than the end hour, the end moves to the next day.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker

import java.util.Calendar
import java.util.Date

import org.renverel.cineamo.util.dataTypes.calendar.CalendarHelper
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.DateDescriptor

/**
* Simple Factory for common behaviour
*/
class CommonRulesFactory {
    companion object {
        /**
         * Will generate a DateDescriptor for a Daily based rule, starting at startHour and finishing at endHour
         */
        fun createDailyRange(startHour: Int, endHour: Int, priority: Int = 0): DateDescriptor {
            // Example: start 22 and end 2 give a window from today 22:00 to tomorrow 02:00.
            val nextDay = startHour > endHour

            val cal = Calendar.getInstance()
            cal.time = Date()
            cal.set(Calendar.HOUR_OF_DAY, startHour)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)

            val startDate = Date(cal.timeInMillis)

            if (nextDay) {
                // The day is advanced before the end hour is set, so only the end date crosses
                // midnight.
                CalendarHelper.incDay(cal)
            }

            cal.set(Calendar.HOUR_OF_DAY, endHour)

            val endDate = Date(cal.timeInMillis)

            // The final argument, 86,400, is the number of seconds in one day.
            return DateDescriptor(
                startDate,
                endDate,
                priority,
                DateDescriptor.INFINITE_REPEAT,
                (24 * 60 * 60).toLong()
            )
        }

        /**
         * Will generate a DateDescriptor for a Weekly based rule, starting at startHour and finishing at endHour
         */
        fun createWeeklyRange(dayOfWeek: Int, startHour: Int, endHour: Int, priority: Int = 0): DateDescriptor {
            val nextDay = startHour > endHour

            val cal = Calendar.getInstance()
            cal.time = Date()
            cal.set(Calendar.HOUR_OF_DAY, startHour)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            // Calendar.DAY_OF_WEEK moves the date within the current week, for example to
            // Calendar.MONDAY, after the hour is set.
            cal.set(Calendar.DAY_OF_WEEK, dayOfWeek)

            val startDate = Date(cal.timeInMillis)

            if (nextDay) {
                CalendarHelper.incDay(cal)
            }

            cal.set(Calendar.HOUR_OF_DAY, endHour)

            val endDate = Date(cal.timeInMillis)

            // The final argument, 604,800, is the number of seconds in one week.
            return DateDescriptor(
                startDate,
                endDate,
                priority,
                DateDescriptor.INFINITE_REPEAT,
                (7 * 24 * 60 * 60).toLong()
            )
        }
    }
}
