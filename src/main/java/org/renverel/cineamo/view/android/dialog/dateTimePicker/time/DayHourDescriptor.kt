/*
 * Holds a fixed offset, hour and minute, plus a date that can be set later.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

import java.util.Date

class DayHourDescriptor(
    public val offset: Int,
    public val hour: Int,
    public val minute: Int,
) {
    public var currentDate: Date? = null
}
