/*
 * Extends the date picker rules to rate a single hour or minute of a day by the events the parent
 * keeps in yearCache. Each summary call first runs init for the year if it is missing. It then
 * looks up that day's event list under the DayInMonth key string and clips every event to the time
 * window. The result is the DateState of the event that covers the window longest, or NONE when
 * the day has no list, the list is empty or nothing overlaps.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

import java.util.Calendar
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min
import org.renverel.cineamo.util.dataTypes.calendar.CalendarHelper
import org.renverel.cineamo.view.android.dialog.dateTimePicker.DateTimePickerOptions
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.DatePickerRules
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DateState
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DayEvents
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DayInMonth
import org.renverel.cineamoMp.util.helper.LoggerInterface

class TimePickerRules (options: DateTimePickerOptions, logger: LoggerInterface) : DatePickerRules(options, logger) {

    val dayCache : HashMap<Int, HashMap<String, DayEvents>> = HashMap()

    /**
     * Its string key joins day and hour with an underscore, so day 5 at hour 14 gives "5_14".
     */
    class HourOfDay(val hour: Int, val day: Int){
        override fun toString(): String {
            return "${this.day}_${this.hour}"
        }
    }

    /**
     * Wraps the DateState picked for one hour or, from getMinuteSummary, for one minute.
     */
    class HourSummary(val hourState: DateState) {

    }

    /**
     * The window starts at the given calendar's own time, not the top of its hour, and ends at
     * minute 59, second 59 of that hour with the milliseconds unchanged, so a caller wanting the
     * whole hour passes a time on the hour.
     */
    fun getHourSummary(aCalendar: Calendar) :HourSummary{

        val cal = CalendarHelper.getCalendar(aCalendar.time)
        val day = cal[Calendar.DAY_OF_MONTH]
        val month = cal[Calendar.MONTH]
        val year = cal[Calendar.YEAR]

        if (!yearCache.containsKey(year)){
            init(cal.time)
        }

        val dayEventMap = yearCache[year]!!
        val key = DayInMonth(day, month)
        if (!dayEventMap.containsKey(key.toString())){
            return HourSummary(DateState.NONE)
        }
        val dayEvents = dayEventMap[key.toString()]!!

        if (dayEvents.list.isEmpty()){
            return HourSummary(DateState.NONE)
        }

        val hourStart = cal.timeInMillis

        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        var maxState: DateState = DateState.NONE
        var maxTime : Long = 0

        val hourEnd = cal.timeInMillis
        var hourTime : Long = 0
        // Each overlap is the event range clipped to the window, in whole seconds, and events
        // outside the window give zero or less and are skipped; for a window from 10:00:00 to
        // 10:59:59, an event from 09:30 to 10:20 gives 1200 and one from 10:30 to 11:30 gives
        // 1799, so the second event's state is returned.
        for (item in dayEvents.list){
            val start = max(item.first.time, hourStart)
            val end = min(item.second.time, hourEnd)
            val dt = (end - start)/1000
            if (dt <=0){
                continue
            }
            hourTime += dt
            // The strict comparison keeps the earlier event when two overlaps are equal.
            if (dt > maxTime){
                maxTime = dt
                maxState = item.third
            }
        }
        if (hourTime > 3600/5*4){
            return HourSummary(maxState)
        }
        if (hourTime > 3600/2){
            return HourSummary(maxState)
        }
        return HourSummary(maxState)
    }

    /**
     * Works like getHourSummary, but the window runs from the given time to wherever cal stands
     * after addMinuteToCalendar(cal, 1).
     */
    fun getMinuteSummary(aCalendar: Calendar) :HourSummary{

        val cal = CalendarHelper.getCalendar(aCalendar.time)
        val day = cal[Calendar.DAY_OF_MONTH]
        val month = cal[Calendar.MONTH]
        val year = cal[Calendar.YEAR]

        if (!yearCache.containsKey(year)){
            init(cal.time)
        }

        val dayEventMap = yearCache[year]!!
        val key = DayInMonth(day, month)
        if (!dayEventMap.containsKey(key.toString())){
            return HourSummary(DateState.NONE)
        }
        val dayEvents = dayEventMap[key.toString()]!!

        if (dayEvents.list.isEmpty()){
            return HourSummary(DateState.NONE)
        }


        val minuteStart = cal.timeInMillis
        CalendarHelper.addMinuteToCalendar(cal,  1)

        var maxState: DateState = DateState.NONE
        var maxTime : Long = 0

        val minuteEnd = cal.timeInMillis
        var hourTime : Long = 0
        for (item in dayEvents.list){
            val start = max(item.first.time, minuteStart)
            val end = min(item.second.time, minuteEnd)
            val dt = (end - start)/1000
            if (dt <=0){
                continue
            }
            hourTime += dt
            if (dt > maxTime){
                maxTime = dt
                maxState = item.third
            }
        }
        if (hourTime > 60/5*4){
            return HourSummary(maxState)
        }
        if (hourTime > 60/2){
            return HourSummary(maxState)
        }
        return HourSummary(maxState)
    }
}
