package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

/**
 * Implemented by the fragment, which receives each new descriptor through updateView.
 */
interface TimePickerListener {

    /**
     * Update the calendar view about new data
     */
    fun updateView(descriptor: TimePicker.TimeDescriptor)
}
