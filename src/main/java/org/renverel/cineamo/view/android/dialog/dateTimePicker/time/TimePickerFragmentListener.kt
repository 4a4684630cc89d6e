/*
 * Two callbacks: a flag for whether a time is allowed, and the selected Date.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

import org.renverel.cineamoMp.system.date.Date

public interface TimePickerFragmentListener {
    public fun onAllowedTimeChange(allowedTime: Boolean)

    public fun onSelectedTime(date: Date)
}
