/*
 * Builds the view model for an hour-and-minute picker. A TimePickerState holds the selected date.
 * Each change through init, setHour, setMinute or selectTime stores the new date there and
 * rebuilds a TimeDescriptor. The descriptor carries 24 hour entries and 60 minute entries, each
 * enabled only inside the limits the state reports, plus summaries from TimePickerRules. It is
 * handed to the listener's updateView. init must run first, so the rules are set up with the start
 * date before any descriptor is built.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

import java.util.Calendar

import org.renverel.cineamo.util.dataTypes.calendar.CalendarHelper
import org.renverel.cineamo.util.date.toMpDate
import org.renverel.cineamo.view.android.dialog.dateTimePicker.DateTimePickerOptions
import org.renverel.cineamoMp.system.date.Date
import org.renverel.cineamoMp.util.helper.LoggerInterface

public class TimePicker(
    public val listener: TimePickerListener,
    public val options: DateTimePickerOptions,
    public val logger: LoggerInterface,
) {
    public companion object {
        /**
         * These size TimeDescriptor.hourList and minuteList, and updateView fills every slot of
         * both.
         */
        public const val BUTTON_COUNT_HOURS: Int = 24
        public const val BUTTON_COUNT_MINS: Int = 60
        public const val MINUTE_RANGE: Int = 1
    }

    public val date: Date? = options.date
    public val state: TimePickerState = TimePickerState()
    public val rules: TimePickerRules = TimePickerRules(options, logger)

    /**
     * Only HOUR_OF_DAY changes on the calendar built from the state date, so from 14:30,
     * setHour(9) gives 09:30 on the same day.
     */
    public fun setHour(hour: Int) {
        val calendar = state.getCurrentCalendar()

        calendar.set(Calendar.HOUR_OF_DAY, hour)
        setNewDate(calendar.getTime().toMpDate())
    }

    /**
     * Same path as setHour, but only MINUTE changes and the hour is kept.
     */
    public fun setMinute(minute: Int) {
        val calendar = state.getCurrentCalendar()

        calendar.set(Calendar.MINUTE, minute)
        setNewDate(calendar.getTime().toMpDate())
    }

    /**
     * Has the same effect as the private setNewDate, for callers outside the class.
     */
    public fun selectTime(date: Date) {
        state.currentDate = date
        updateView()
    }

    public fun init() {
        val startDate = date ?: Date.createDate()

        // The rules get the start date before setNewDate builds the first descriptor, whose
        // summaries come from those rules.
        rules.init(startDate)
        this.setNewDate(startDate)
    }

    private fun setNewDate(date: Date) {
        state.currentDate = date
        updateView()
    }

    /**
     * Reads hour and minute from the state date, then fills the descriptor. The state limits are
     * copied onto it, so the view sees the same bounds that decide which entries are enabled.
     */
    private fun updateView() {
        val calendar = state.getCurrentCalendar()

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        calendar.set(Calendar.MINUTE, minute)
        // Seconds are zeroed, so currentDate and the date given to every entry have second 0.
        calendar.set(Calendar.SECOND, 0)

        val timeDescriptor = TimeDescriptor(
            currentHour = hour,
            currentMinute = minute,
            currentDate = calendar.getTime().toMpDate(),
        )

        timeDescriptor.maxHour = state.getMaxHour()
        timeDescriptor.minHour = state.getMinHour()
        timeDescriptor.maxMinute = state.getMaxMinute()
        timeDescriptor.minMinute = state.getMinMinute()

        // Hour offsets run from -currentHour so that every slot of the hour list gets filled
        run {
            var i = -timeDescriptor.currentHour

            // end is 23 - currentHour, so the index currentHour + i walks 0..23 and each entry's
            // value equals its index: at hour 14, slot 9 gets offset -5, value 9 and name "09".
            val end = timeDescriptor.hourList.size - timeDescriptor.currentHour - 1

            if (i > end) {
                return@run
            }

            while (true) {
                timeDescriptor.hourList.set(
                    index = timeDescriptor.currentHour + i,
                    value = createDescriptorHour(calendar.getTime().toMpDate(), i),
                )

                if (i == end) {
                    break
                } else {
                    i++
                }
            }
        }

        run {
            val end = timeDescriptor.minuteList.size - 1

            if (0 > end) {
                return@run
            }

            // Offsets run from -currentMinute. Example: at minute 45, index 20 gets offset -25,
            // giving value 20, named "20".
            for (i in 0..end) {
                timeDescriptor.minuteList.set(
                    index = i,
                    value = createDescriptorMinute(calendar.getTime().toMpDate(), i - timeDescriptor.currentMinute),
                )
            }
        }

        // The OK button is enabled on every rebuild, whatever the entries' enabled flags are.
        timeDescriptor.okButtonEnabled = true

        listener.updateView(timeDescriptor)
    }

    /**
     * Builds the entry that lies offset hours from the date's hour. value may fall outside 0..23
     * for other callers, while the name wraps into 0..23: offset -3 from 01 gives value -2 and
     * name "22", and that entry is disabled because it is below 0.
     */
    public fun createDescriptorHour(date: Date, offset: Int): HourDescriptor {
        val calendar = Calendar.getInstance()

        calendar.setTime(date)

        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val newHour = currentHour + offset

        // The shifted calendar is used only for the summary; the descriptor keeps the unshifted
        // date.
        CalendarHelper.addHoursToCalendar(calendar, offset.toLong())

        val showHour = (newHour + 24) % 24

        val maxHour = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        // The enabled range is the calendar's 0..23 narrowed by the state limits, so limits of 8
        // and 20 enable only 8..20.
        val minHour = maxOf(calendar.getActualMinimum(Calendar.HOUR_OF_DAY), state.getMinHour())
        val allowedMaxHour = minOf(maxHour, state.getMaxHour())

        val isEnabled = newHour in minHour..allowedMaxHour &&
                minHour <= newHour &&
                newHour <= allowedMaxHour

        val hourName = String.format("%02d", showHour)

        val hourDescriptorModal = HourDescriptor(
            enabled = isEnabled,
            date = date,
            name = hourName,
            value = newHour,
        )

        hourDescriptorModal.hourSummary = rules.getHourSummary(calendar)

        return hourDescriptorModal
    }

    /**
     * Uses the same scheme for minutes, on 0..59 narrowed by the state's minute limits. No offset
     * is added to the calendar here, so the summary is taken at the date's own minute.
     */
    public fun createDescriptorMinute(date: Date, offset: Int): HourDescriptor {
        val calendar = Calendar.getInstance()

        calendar.setTime(date)

        val currentMinute = calendar.get(Calendar.MINUTE)
        val newMinute = currentMinute + offset

        // Adding 60 keeps the label in 00..59 for values from -60 to 119, so -5 gives "55".
        val newMinuteRound = (newMinute + 60) % 60

        val maxMinute = calendar.getActualMaximum(Calendar.MINUTE)
        val minMinute = maxOf(calendar.getActualMinimum(Calendar.MINUTE), state.getMinMinute())
        val allowedMaxMinute = minOf(maxMinute, state.getMaxMinute())

        val isEnabled = newMinute in minMinute..allowedMaxMinute &&
                minMinute <= newMinute &&
                newMinute <= allowedMaxMinute

        val minuteName = String.format("%02d", newMinuteRound)

        val minuteDescriptor = HourDescriptor(
            enabled = isEnabled,
            date = date,
            name = minuteName,
            value = newMinute,
        )

        minuteDescriptor.hourSummary = rules.getMinuteSummary(calendar)

        return minuteDescriptor
    }

    public class TimeDescriptor(
        public val currentHour: Int,
        public val currentMinute: Int,
        public val currentDate: Date,
    ) {
        public var okButtonEnabled: Boolean = false
        public val hourList: Array<HourDescriptor?> = arrayOfNulls<HourDescriptor?>(BUTTON_COUNT_HOURS)
        public val minuteList: Array<HourDescriptor?> = arrayOfNulls<HourDescriptor?>(BUTTON_COUNT_MINS)
        /**
         * The defaults of 99 and -1 lie outside any hour or minute; updateView overwrites all four
         * from the state before the listener gets the descriptor.
         */
        public var maxHour: Int = 99
        public var minHour: Int = -1
        public var maxMinute: Int = 99
        public var minMinute: Int = -1
    }

    /**
     * One entry type serves both lists, and hourSummary holds the rules' hour summary or minute
     * summary depending on which list the entry is in.
     */
    public class HourDescriptor(
        public val enabled: Boolean,
        public val date: Date,
        public val name: String,
        public val value: Int,
    ) {
        public var hourSummary: TimePickerRules.HourSummary? = null
    }
}
