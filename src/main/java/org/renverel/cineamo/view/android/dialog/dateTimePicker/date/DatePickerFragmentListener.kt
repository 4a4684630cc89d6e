/*
 * Callbacks for a fragment, told of the initial date and each selected day.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date

import org.renverel.cineamoMp.system.date.Date

internal interface DatePickerFragmentListener {
    fun initDate(initDate: Date)

    fun onSelectedDay(selectedDate: Date)
}
