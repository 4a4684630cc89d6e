/*
 * Extends the platform TimePicker so its hour and minute wheels step by a set interval. The
 * internal NumberPickers, found by the system ids "hour" and "minute", get labels for 0, interval,
 * 2·interval and so on, so a wheel index times the interval is the real value. The current-hour
 * and current-minute overrides convert between values and indices, rounding up to the next step.
 * Changing the interval, editability or 24-hour mode rebuilds the affected wheel. setInput walks
 * each wheel's children to set whether its text field accepts typing.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

import android.content.Context
import android.content.res.Resources
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker

public class TimePickerGoogleMaterial(context: Context, attrs: AttributeSet) : android.widget.TimePicker(context, attrs) {
    public companion object {
        /**
         * These plain objects serve only as identity tokens to pick a wheel in setIsEditable and
         * setInterval; any other argument is ignored there.
         */
        public val HOUR_SPINNER: Any = object {}

        public val MINUTE_SPINNER: Any = object {}
    }

    private lateinit var hourSpinner: NumberPicker
    private lateinit var minuteSpinner: NumberPicker

    private var maxHour = 24
    private var isEditableHour = true
    private var isEditableMinute = true
    /**
     * Intervals must be positive: zero makes setCurrentHour or setCurrentMinute throw
     * ArithmeticException, while the init methods catch their own failure.
     */
    private var TIME_PICKER_HOUR_INTERVAL = 1
    private var TIME_PICKER_MINUTE_INTERVAL = 1

    init {
        initHourSpinner()
        initMinuteSpinner()
    }

    @Deprecated("Deprecated in Java")
    public override fun getCurrentHour(): Int {
        return getCurrentHourValue()
    }

    @Deprecated("Deprecated in Java")
    public override fun getCurrentMinute(): Int {
        return getCurrentMinuteValue()
    }

    @Deprecated("Deprecated in Java")
    public override fun setCurrentHour(currentHour: Int) {
        // With interval 3 in 24-hour mode, 7 gives index 2, and the remainder of 1 moves it to 3
        // (shown as 9). 22 gives index 7, which is the last index, so it wraps to 0.
        var currentHourIndex = currentHour / TIME_PICKER_HOUR_INTERVAL

        // Values between two steps round up to the next step, wrapping to 0 after the last one
        if (currentHour % TIME_PICKER_HOUR_INTERVAL > 0) {
            if (currentHourIndex == maxHourIndex()) {
                currentHourIndex = 0
            } else {
                currentHourIndex++
            }
        }

        super.setCurrentHour(currentHourIndex)
    }

    @Deprecated("Deprecated in Java")
    public override fun setCurrentMinute(currentMinute: Int) {
        // With interval 15, minute 50 gives index 3, the last index, so the hour goes up one step
        // and the minute becomes 00. Minute 20 gives index 2 (shown as 30).
        var currentMinuteIndex = currentMinute / TIME_PICKER_MINUTE_INTERVAL

        // Rounding past the last minute step moves on to the next hour
        if (currentMinute % TIME_PICKER_MINUTE_INTERVAL > 0) {
            if (currentMinuteIndex == maxMinuteIndex()) {
                // The new hour passes through setCurrentHour, so it is also rounded and wraps past
                // the last hour step.
                setCurrentHour(getCurrentHourValue() + 1)
                currentMinuteIndex = 0
            } else {
                currentMinuteIndex++
            }
        }

        super.setCurrentMinute(currentMinuteIndex)
    }

    private fun initHourSpinner() {
        try {
            hourSpinner = findViewById<NumberPicker>(Resources.getSystem().getIdentifier("hour", "id", "android"))!!
            // The labels are cleared first, so the previous label array is not read against a new
            // maxValue. Unpadded labels are then set for the indices, giving 0,3,...,21 for
            // interval 3.
            hourSpinner.displayedValues = null
            hourSpinner.maxValue = maxHour / TIME_PICKER_HOUR_INTERVAL - 1

            val hourLabels = arrayListOf<String>()

            for (i in 0 until maxHour step TIME_PICKER_HOUR_INTERVAL) {
                hourLabels += i.toString()
            }

            hourSpinner.displayedValues = hourLabels.toTypedArray()

            setInput(HOUR_SPINNER, hourSpinner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initMinuteSpinner() {
        try {
            minuteSpinner = findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))!!
            // Minute labels are zero-padded, unlike hour labels: interval 15 gives 00, 15, 30 and
            // 45 at indices 0..3.
            minuteSpinner.maxValue = 60 / TIME_PICKER_MINUTE_INTERVAL - 1

            val minuteLabels = arrayListOf<String>()

            for (i in 0 until 60 step TIME_PICKER_MINUTE_INTERVAL) {
                val minuteLabel = String.format("%02d", i)

                minuteLabels += minuteLabel
            }

            minuteSpinner.displayedValues = minuteLabels.toTypedArray()

            setInput(MINUTE_SPINNER, minuteSpinner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setInput(spinner: Any, vg: ViewGroup) {
        // rangeTo includes childCount itself, where getChildAt gives null; null children match
        // neither branch and are skipped.
        val children: List<View?> = 0.rangeTo(vg.childCount)
            .map { vg.getChildAt(it) }

        for (child: View? in children) {
            // Nested groups are searched recursively. Each EditText found gets a numeric input
            // type and focus when the wheel is editable, or TYPE_NULL and no focus when it is not.
            if (child is ViewGroup) {
                setInput(spinner, child)
            } else if (child is EditText) {
                val inputType = if (spinner == HOUR_SPINNER) {
                    if (isEditableHour) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_NULL
                } else {
                    if (isEditableMinute) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_NULL
                }

                child.inputType = inputType
                child.isFocusable = if (spinner == HOUR_SPINNER) {
                    isEditableHour
                } else {
                    isEditableMinute
                }
            }
        }
    }

    /**
     * This is the highest wheel index, which the setters use to detect rounding past the last
     * step.
     */
    private fun maxHourIndex(): Int {
        return maxHour / TIME_PICKER_HOUR_INTERVAL - 1
    }

    private fun maxMinuteIndex(): Int {
        return 60 / TIME_PICKER_MINUTE_INTERVAL - 1
    }

    @Deprecated("Deprecated in Java")
    public fun getCurrentHourValue(): Int {
        // Index times interval, so index 3 with interval 3 is hour 9.
        return super.getCurrentHour() * TIME_PICKER_HOUR_INTERVAL
    }

    @Deprecated("Deprecated in Java")
    public fun getCurrentMinuteValue(): Int {
        return super.getCurrentMinute() * TIME_PICKER_MINUTE_INTERVAL
    }

    /**
     * The target wheel must have been found at construction, otherwise reading the lateinit field
     * throws. The wheel is then rebuilt, which applies setInput again.
     */
    public fun setIsEditable(spinner: Any, isEditable: Boolean) {
        if (spinner == HOUR_SPINNER) {
            isEditableHour = isEditable
            setInput(HOUR_SPINNER, hourSpinner)
            initHourSpinner()
        } else if (spinner == MINUTE_SPINNER) {
            isEditableMinute = isEditable
            setInput(MINUTE_SPINNER, minuteSpinner)
            initMinuteSpinner()
        }
    }

    public fun setInterval(spinner: Any, interval: Int) {
        if (spinner == HOUR_SPINNER) {
            TIME_PICKER_HOUR_INTERVAL = interval
            initHourSpinner()
        } else if (spinner == MINUTE_SPINNER) {
            TIME_PICKER_MINUTE_INTERVAL = interval
            initMinuteSpinner()
        }
    }

    override fun setIs24HourView(is24HourView: Boolean) {
        // In 12-hour mode the wheel has 12 hour positions, 0..11, before interval stepping. The
        // hour wheel is rebuilt after the platform mode change with the new count.
        maxHour = when (is24HourView) {
            true -> 24
            false -> 12
        }
        super.setIs24HourView(is24HourView)

        initHourSpinner()
    }
}
