/*
 * Holds the picker's chosen hour, minute and date plus an optional earliest and latest date, and
 * reads hour and minute fields from them for range checks.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

import java.util.Calendar
import java.util.Date

class TimePickerState {
    var currentHour: Int = 0
    var currentMinute: Int = 0
    var currentDate: Date = Date()
    var minDate : Date? = null
    var maxDate : Date? = null

    /**
     * Builds a new Calendar on each call, so a caller can move it without touching currentDate.
     */
    fun getCurrentCalendar() : Calendar{
        val cal = Calendar.getInstance()
        cal.time = currentDate
        return cal
    }

    fun getMaxCalendar() : Calendar{
        val cal = Calendar.getInstance()
        cal.time = maxDate
        return cal
    }

    fun getMinCalendar() : Calendar{
        val cal = Calendar.getInstance()
        cal.time = minDate
        return cal
    }

    /**
     * With no bound set, the hour and minute getters return 9999 or -9999, beyond any hour or
     * minute a Calendar gives, so no field value is limited.
     */
    fun getMaxHour() :Int{
        if (maxDate != null)
            return getMaxCalendar()[Calendar.HOUR_OF_DAY]
        return 9999
    }

    fun getMaxMinute() :Int{
        if (maxDate != null)
            return getMaxCalendar()[Calendar.MINUTE]
        return 9999
    }

    fun getMinHour() :Int{
        if (minDate != null)
            return getMinCalendar()[Calendar.HOUR_OF_DAY]
        return -9999
    }

    fun getMinMinute() :Int{
        if (minDate != null)
            return getMinCalendar()[Calendar.MINUTE]
        return -9999
    }
}
