/*
 * Holds one calendar page: its day cells, month and year descriptors and a current date. The two
 * setters copy a maximum date's year or month into those descriptors as upper bounds.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor

import java.util.Calendar
import java.util.Date

class CalendarDescriptor(val currentOffset: Int, val lastDayOfMonth:Int) {
    val dayDescriptorArray: ArrayList<DayDescriptor> = ArrayList()
    var monthDescriptor = MonthDescriptor(0)
    var yearDescriptor = YearDescriptor(0)
    var currentCalendarDate = Date()

    fun setMaxDateYear(date: Date) {
        Calendar.getInstance().apply {
            time = date
            yearDescriptor.maxYear = get(Calendar.YEAR)
        }
    }
    fun setMaxDateMonth(date: Date) {
        Calendar.getInstance().apply {
            time = date
            // Calendar.MONTH counts from zero, so a date in March stores 2.
            monthDescriptor.maxMonth = get(Calendar.MONTH)
        }
    }
}
