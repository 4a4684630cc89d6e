/*
 * Forwards year spinner selections to the DatePicker. It ignores the first selection and any
 * repeat of the last position.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.listener

import android.view.View
import android.widget.AdapterView
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.DatePicker

internal class OnYearSelectedListener(val datePicker: DatePicker) :
    AdapterView.OnItemSelectedListener {
    var lastPosition = 0
    /**
     * Added to the spinner position to form the year, so with 1900 set here, position 5 gives
     * 1905; left at 0, the raw position is passed.
     */
    var offset = 0
    var initialized = false
    override fun onItemSelected ( parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (!initialized) {
            // the first selection is the spinner's initial one and is ignored
            initialized = true
            lastPosition = position
            return
        } else if (position == lastPosition) {
            return
        }
        lastPosition = position
        datePicker.setCalendarYear(offset + position)
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
        //Stub
    }
}
