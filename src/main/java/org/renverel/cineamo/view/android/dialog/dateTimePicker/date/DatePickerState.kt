package org.renverel.cineamo.view.android.dialog.dateTimePicker.date

import java.util.Calendar
import java.util.Date

import org.renverel.cineamo.util.dataTypes.calendar.CalendarHelper
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor.CalendarDescriptor
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor.MaximumDateDescriptor
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor.MinimumDateDescriptor

/**
 * Holds the shown calendar page and optional min and max dates, and derives the descriptors that
 * limit scrolling.
 */
class DatePickerState {

    var currentCalenderDate: Date = Date()
    var minDate: Date? = null
    var maxDate: Date? = null
    var currentSelectedDate: Date? = null

    var currentOffset: Int = 0
    /**
     * The current month as date
     */
    var firstDayOfMonth = Date()
    /**
     * Die aktuelle Kalenderseite als Kalender
     *
     * @return  Kalender des aktuellen Monats
     */
    val currentCalendar: Calendar
        get() {
            // A new Calendar on each read, so callers may change it without moving
            // currentCalenderDate.
            val calendar = Calendar.getInstance()
            calendar.time = currentCalenderDate
            return calendar
        }
    /**
     * Create the max-Calendar from the maximum date (or the current date if none is set)
     */
    private// if the maximum date has not been set, we are probably ok with the default calendar
    /**
     * Falls back to now without a max date; the getters check maxDate first.
     */
    val maxCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            val maxDate = this.maxDate
            if (maxDate != null) {
                calendar.time = maxDate
            }
            return calendar
        }

    private val minCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            val minDate = this.minDate
            if (minDate != null) {
                calendar.time = minDate
            }
            return calendar
        }

    fun createBasicCalendarDescriptor(): CalendarDescriptor {
        val currentCalendarDate = currentCalendar
        // This is the day count of the month, e.g. 28 for February in a non-leap year.
        val lastDayOfMonth = currentCalendarDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        val currentYear = currentCalendarDate.get(Calendar.YEAR)
        val currentMonth = currentCalendarDate.get(Calendar.MONTH)
        val basicCalendarDescriptor = CalendarDescriptor(this.currentOffset, lastDayOfMonth)

        basicCalendarDescriptor.currentCalendarDate = this.currentCalenderDate
        basicCalendarDescriptor.monthDescriptor.currentMonth = currentMonth
        basicCalendarDescriptor.yearDescriptor.currentYear = currentYear
        basicCalendarDescriptor.yearDescriptor.maxYear = getMaxYear()
        basicCalendarDescriptor.yearDescriptor.minYear = getMinYear()


        return basicCalendarDescriptor
    }

    /**
     * The maximum year the user can scroll to
     *
     * @return Das maximale Jahr
     */
    private fun getMaxYear(): Int {
        return if (maxDate == null) {
            // 9999 and -9999 stand for no upper or lower bound.
            9999
        } else {
            maxCalendar.get(Calendar.YEAR)
        }
    }

    /**
     * The maximum month the user can scroll to in regards to the max year
     *
     * @return The maximum month
     */
    private fun getMaxMonth(): Int {
        return if (maxDate == null) {
            9999
        } else {
            maxCalendar.get(Calendar.MONTH)
        }
    }

    /**
     * The maximum day of month the user can scroll to in regards to the max year and month
     *
     * @return The max day of month
     */
    fun getMaxDayOfMonth(): Int {
        return if (maxDate == null) {
            9999
        } else {
            maxCalendar.get(Calendar.DAY_OF_MONTH)
        }
    }

    /**
     * The minimum year the user can scroll to
     *
     * @return Das minimale Jahr
     */
    private fun getMinYear(): Int {
        return if (minDate == null) {
            -9999
        } else {
            minCalendar.get(Calendar.YEAR)
        }
    }

    private fun getMinMonth(): Int {
        return if (minDate == null) {
            -9999
        } else {
            minCalendar.get(Calendar.MONTH)
        }
    }

    /**
     * The minimum day of month the user can scroll to in regards to the min year and month
     *
     * @return The min day of month
     */
    fun getMinDayOfMonth(): Int {
        return if (minDate == null) {
            -9999
        } else {
            minCalendar.get(Calendar.DAY_OF_MONTH)
        }
    }

    fun calcMinDateDescriptor(): MinimumDateDescriptor {
        val currentCalendar = currentCalendar
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val currentMonth = currentCalendar.get(Calendar.MONTH)

        val minYear = this.getMinYear()

        // Month indices run 0..11, so -1 never satisfies the day check below and minDayOfMonth
        // becomes -1 too.
        val minMonth = if (currentYear <= minYear) {
            this.getMinMonth()
        } else {
            -1
        }

        val minDayOfMonth = if (currentMonth <= minMonth) {
            this.getMinDayOfMonth()
        } else {
            -1
        }

        val previousMonthCalendar = this.currentCalendar
        CalendarHelper.decMonth(previousMonthCalendar)

        val previousMonthYear = previousMonthCalendar.get(Calendar.YEAR)

        // Example: on January of minYear + 1, the previous page is December of minYear, so the min
        // month applies.
        val monthForPreviousYear = if (previousMonthYear <= minYear) {
            //  we need to check month if the previous month is in the same MinYear as this month
            this.getMinMonth()
        } else {
            minMonth
        }

        return MinimumDateDescriptor(minYear, monthForPreviousYear, minDayOfMonth)
    }

    fun calcMaxDateDescriptor(): MaximumDateDescriptor {
        val currentCalendar = this.currentCalendar
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val currentMonth = currentCalendar.get(Calendar.MONTH)

        val maxYear = getMaxYear()

        val maxMonth = if (currentYear >= maxYear) {
            this.getMaxMonth()
        } else {
            // 99 exceeds any month index, so the day limit also becomes 99.
            99
        }
        val maxDayOfMonth = if (currentMonth >= maxMonth) {
            this.getMaxDayOfMonth()
        } else {
            99
        }

        val nextMonthCalendar = this.currentCalendar
        CalendarHelper.incMonth(nextMonthCalendar)

        val nextMonthYear = nextMonthCalendar.get(Calendar.YEAR)

        // Example: on December of maxYear - 1, the next page is January of maxYear, so the max
        // month applies.
        val monthForNextYear = if (nextMonthYear >= maxYear) {
            //  we need to check month if the next month is in the same MaxYear as this month
            this.getMaxMonth()
        } else {
            maxMonth
        }

        return MaximumDateDescriptor(maxYear, monthForNextYear, maxDayOfMonth)
    }
}
