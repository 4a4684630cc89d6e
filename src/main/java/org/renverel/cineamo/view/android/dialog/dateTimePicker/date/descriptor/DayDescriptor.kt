/*
 * One day cell: a tag, its day of month, flags for enabled and for lying outside the current
 * month, and an optional DaySummary.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor

import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DaySummary

class DayDescriptor(val tag:String, val dayOfMonth:Int, val enabled:Boolean = true, val notCurrentMonth:Boolean = false) {
    var dayDateDescriptor : DaySummary? = null
}
