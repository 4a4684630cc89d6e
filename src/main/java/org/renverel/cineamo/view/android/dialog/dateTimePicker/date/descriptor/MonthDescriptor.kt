/*
 * Tracks a selected month with bounds; the defaults -1 and 99 lie outside every Calendar month
 * value.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor

class MonthDescriptor(var currentMonth:Int,var minMonth:Int = -1, var maxMonth : Int = 99) {
}
