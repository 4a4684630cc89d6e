/*
 * Callbacks that DatePicker uses to push each rebuilt month grid, the initial date and every
 * selected date.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date

import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.descriptor.CalendarDescriptor
import org.renverel.cineamoMp.system.date.Date

interface DatePickerListener {
    fun updateView(descriptor: CalendarDescriptor)
    fun initDate(initDate: Date)
    fun onSelectedDay(selectedDate: Date)
}
