/*
 * A day and month pair whose text form is month_day, so day 5 of month 3 gives 3_5.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule

class DayInMonth(val day:Int, val month:Int) {
    override fun toString(): String {
        return "${month}_$day"
    }
}
