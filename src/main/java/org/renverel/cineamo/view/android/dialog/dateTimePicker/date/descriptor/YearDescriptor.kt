/*
 * Tracks a selected year with bounds that default to 1900 through 9999.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor

class YearDescriptor(var currentYear:Int, var minYear:Int = 1900, var maxYear:Int = 9999) {
}
