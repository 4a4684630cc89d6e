/*
 * Builds a six-week, 42-cell month grid for a date picker and reports the grid and the chosen
 * dates to a DatePickerListener. The month, year and day setters derive a java.util.Calendar from
 * state.currentCalenderDate and pass the result to computeCalendar. computeCalendar stores the
 * date, recomputes the first day and weekday offset in DatePickerState, and rebuilds the grid.
 * selectDate and initDate also record the date and notify the listener. init calls rules.init
 * before initDate, so the first grid is built with initialized rules.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date

import java.util.Calendar

import org.renverel.cineamo.util.dataTypes.calendar.CalendarHelper
import org.renverel.cineamo.util.date.toMpDate
import org.renverel.cineamo.view.android.dialog.dateTimePicker.DateTimePickerOptions
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor.DayDescriptor
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor.MaximumDateDescriptor
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor.MinimumDateDescriptor
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DaySummary
import org.renverel.cineamoMp.system.date.Date
import org.renverel.cineamoMp.util.helper.LoggerInterface

internal class DatePicker(
    val listener: DatePickerListener,
    val options: DateTimePickerOptions,
    val logger: LoggerInterface
) {

    companion object {
        /**
         * These prefixes keep the ids of cells from the neighbouring months apart from
         * current-month cells, so the previous month's 30 becomes "prev_30" while this month's 30
         * stays "30".
         */
        const val NEXT_MONTH_PREFIX = "next_"
        const val PREVIOUS_MONTH_PREFIX = "prev_"
    }

    /**
     * This is the starting date used by init; it falls back to Date.createDate() when the options
     * carry no date.
     */
    var date: Date = options.date ?: Date.createDate()
    val state = DatePickerState()
    var rules = DatePickerRules(options, logger)

    /**
     * The limits are copied into state here, so they are already set when init builds the first
     * grid.
     */
    init {
        state.minDate = options.minDate
        state.maxDate = options.maxDate
    }

    fun setCalendarMonth(month: Int) {
        if (month < 0 || month >= 12) {
            throw Exception("day out of range: %d".format(month))
        }
        val calendar = Calendar.getInstance()
        calendar.time = state.currentCalenderDate
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // Moving to day 1 before changing the month keeps the lenient Calendar from rolling over.
        // Going from 31 January to February, the day is then clamped to min(31, 28) = 28 instead
        // of landing in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        computeCalendar(calendar.time.toMpDate())
        // When day selection is hidden, picking a month also makes the clamped date the selected
        // date and notifies the listener.
        if(options.hideDaySelect){
            selectDate(calendar.time.toMpDate())
        }
    }

    fun setCalendarYear(year: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = state.currentCalenderDate
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // This uses the same clamp as setCalendarMonth, so 29 February moved to a non-leap year
        // becomes 28 February.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        computeCalendar(calendar.time.toMpDate())
        if(options.hideDaySelect){
            selectDate(calendar.time.toMpDate())
        }
    }

    /**
     * This sets month and year with a single clamp; unlike the single setters, it never selects a
     * date.
     */
    @Throws(Exception::class)
    fun setCalendarMonthAndYear(month: Int, year: Int) {
        if (month < 0 || month >= 12) {
            throw Exception("day out of range: %d".format(month))
        }
        val calendar = Calendar.getInstance()
        calendar.time = state.currentCalenderDate
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        computeCalendar(calendar.time.toMpDate())
    }

    fun setCalenderDate(date: Date) {
        computeCalendar(date)
    }

    fun selectDayOfMonth(dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = state.currentCalenderDate
        // dayOfMonth is not range-checked here.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        selectDate(calendar.time.toMpDate())
    }

    fun selectDayOfLastMonth(dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = state.currentCalenderDate
        var month = calendar.get(Calendar.MONTH) - 1
        var year = calendar.get(Calendar.YEAR)
        // Only January gives a month of -1, and 0 + 11 wraps it to December of the previous year.
        if (month < 0) {
            month = calendar.get(Calendar.MONTH) + 11
            year--
        }
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        selectDate(calendar.time.toMpDate())
    }

    fun selectDayOfNextMonth(dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = state.currentCalenderDate
        var month = calendar.get(Calendar.MONTH) + 1
        var year = calendar.get(Calendar.YEAR)
        // Only December gives 12, which wraps to January (12 % 12 = 0) of the next year.
        if (month > 11) {
            month %= 12
            year++
        }
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        selectDate(calendar.time.toMpDate())
    }

    /**
     * Unlike selectDate, this notifies listener.initDate and leaves currentSelectedDate untouched.
     */
    fun initDate(date: Date) {
        computeCalendar(date)
        state.currentCalenderDate = date
        listener.initDate(date)
    }

    fun selectDate(date: Date) {
        computeCalendar(date)
        state.currentSelectedDate = date
        listener.onSelectedDay(date)
    }

    fun init() {
        val date = this.date
        rules.init(date)
        initDate(date)
    }

    private fun computeCalendar(date: Date) {
        state.currentCalenderDate = date
        adjustState(date)
        updateView()
    }

    /**
     * This records the first day of the target month and its weekday as converted by
     * CalendarHelper. updateView then uses currentOffset as the number of leading previous-month
     * cells.
     */
    private fun adjustState(targetDate: Date) {
        val calendar = java.util.Calendar.getInstance()
        calendar.time = targetDate
        calendar[java.util.Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH)
        state.firstDayOfMonth = calendar.time.toMpDate()
        val dayOfWeek: Int = calendar.get(java.util.Calendar.DAY_OF_WEEK)
        val day = CalendarHelper.convertJavaDayOfWeekToNormal(dayOfWeek)
        state.currentOffset = day
    }

    private fun updateView() {
        val calDescriptor = state.createBasicCalendarDescriptor()

        val minDateDescriptor: MinimumDateDescriptor = state.calcMinDateDescriptor()
        calDescriptor.monthDescriptor.minMonth = minDateDescriptor.minimumMonth
        val prevCalendar = state.currentCalendar
        CalendarHelper.decMonth(prevCalendar)
        val prevMonthSameLimitMonth = prevCalendar[java.util.Calendar.MONTH] == minDateDescriptor.minimumMonth
        // A value of -1 enables every leading cell and 99 disables every one, because mDay never
        // reaches 99. getMinDayOfMonth is used only when the previous month equals the minimum
        // month.
        var prevMinDayInMonth = if (prevMonthSameLimitMonth) {
            state.getMinDayOfMonth()
        } else {
            -1
        }
        if (minDateDescriptor.minimumDay > -1) {
            //turn on all day disable in last month
            prevMinDayInMonth = 99
        }

        val prevMaxDay = prevCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        // This fills the currentOffset leading cells with the last days of the previous month.
        // With an offset of 3 and a 30-day month, mDay runs 28, 29, 30.
        for (i in 1..state.currentOffset) {
            val mDay = prevMaxDay - state.currentOffset + i
            val summary = rules.getDaySummary(prevCalendar, mDay)

            val enabled = mDay >= prevMinDayInMonth
            val dayDesc = DayDescriptor(PREVIOUS_MONTH_PREFIX + mDay, mDay, enabled, true)
            dayDesc.dayDateDescriptor = summary
            calDescriptor.dayDescriptorArray.add(dayDesc)
        }

        val maxDateDescriptor: MaximumDateDescriptor = state.calcMaxDateDescriptor()
        val currentMonthCalendar = state.currentCalendar
        val maxDayInMonth = currentMonthCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        for (i in 1..maxDayInMonth) {
            val summary = rules.getDaySummary(currentMonthCalendar, i)
            // A current-month day is enabled only between the descriptors' minimum and maximum
            // days, inclusive.
            val dayEnabled = i >= minDateDescriptor.minimumDay && i <= maxDateDescriptor.maximumDay

            val dayDesc = DayDescriptor(i.toString(), i, dayEnabled)
            dayDesc.dayDateDescriptor = summary
            calDescriptor.dayDescriptorArray.add(dayDesc)
        }

        val nextCalendar: java.util.Calendar = state.currentCalendar
        CalendarHelper.incMonth(nextCalendar)
        calDescriptor.monthDescriptor.maxMonth = maxDateDescriptor.maximumMonth

        val nextMonthSameLimitMonth: Boolean =
            nextCalendar[java.util.Calendar.MONTH] == maxDateDescriptor.maximumMonth
        // Here 99 enables every trailing cell; getMaxDayOfMonth applies only when the next month
        // equals the maximum month.
        var nextMaxDayInMonth = if (nextMonthSameLimitMonth) state.getMaxDayOfMonth() else 99
        if (maxDateDescriptor.maximumDay <= 31) {
            // disable all days of the next month
            nextMaxDayInMonth = -1
        }

        // Trailing cells pad the grid to 42. After 3 leading cells and 31 days, days 1 to 8 of the
        // next month are added.
        val calendarCount = 7 * 6
        val size = calDescriptor.dayDescriptorArray.size
        for (i in 1..(calendarCount - size)) {
            val summary: DaySummary = rules.getDaySummary(nextCalendar, i)
            val enabled = i <= nextMaxDayInMonth

            val dayDesc = DayDescriptor(NEXT_MONTH_PREFIX + i, i, enabled, true)
            dayDesc.dayDateDescriptor = summary
            calDescriptor.dayDescriptorArray.add(dayDesc)
        }
        // The listener receives the complete grid on every computeCalendar call.
        listener.updateView(calDescriptor)
    }
}
