package org.renverel.cineamo.view.android.dialog.dateTimePicker.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.Calendar
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.TimeLayoutGooglematerialBinding
import org.renverel.cineamo.util.date.toMpDate
import org.renverel.cineamo.view.android.dialog.dateTimePicker.DateTimePickerOptions
import org.renverel.cineamoMp.system.date.Date

/**
 * Content fragment
 *
 * Hosts the Google Material time wheel picker and forwards the selected time to the listener.
 */
class TimePickerGoogleMaterialFragment(private val initDate: Date? = null) : Fragment(), TimePickerListener {
    lateinit var time_wheel_picker: TimePickerGoogleMaterial

    private lateinit var timePicker: TimePicker

    var listener: TimePickerFragmentListener? = null

    var lastDescriptor: TimePicker.TimeDescriptor? = null


    var options: DateTimePickerOptions = DateTimePickerOptions()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            options = if (it.containsKey(OPTIONS)) it.getParcelable(OPTIONS)!!
            else DateTimePickerOptions()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Created before setTime/setCurrentTime below, which both drive it. This fragment is
        // passed in as its TimePickerListener.
        timePicker = TimePicker(
                this,
                options,
                ApplicationController.getInstance(requireContext()).logger
            )
        val binding = TimeLayoutGooglematerialBinding.inflate(inflater, container, false)

        time_wheel_picker = binding.timepickerGooglematerial

        time_wheel_picker.setIs24HourView(true)



        time_wheel_picker.setIsEditable(TimePickerGoogleMaterial.MINUTE_SPINNER, false)
        time_wheel_picker.setInterval(TimePickerGoogleMaterial.MINUTE_SPINNER, 15)

        // The wheel reports step indexes, so its hour and minute are read back as values and
        // passed on; the picker then reports the new time through updateView.
        time_wheel_picker.setOnTimeChangedListener(object : android.widget.TimePicker.OnTimeChangedListener {
            override fun onTimeChanged(view: android.widget.TimePicker, hourOfDay: Int, minute: Int) {
                timePicker.setHour(time_wheel_picker.currentHour)
                timePicker.setMinute(time_wheel_picker.currentMinute)
            }
        })
        // newInstance always passes null, as does the system when it re-creates the fragment, so
        // fragments built there start at the current time.
        if (initDate != null) {
            this.setTime(initDate)
        } else {
            this.setCurrentTime()
        }
        return binding.root
    }


    /**
     * Cached so setTime and setCurrentTime can re-send it. A time is reported as selected only
     * while the OK button is allowed.
     */
    override fun updateView(descriptor: TimePicker.TimeDescriptor) {
        lastDescriptor = descriptor

        listener?.onAllowedTimeChange(descriptor.okButtonEnabled)

        if (descriptor.okButtonEnabled) {
            listener?.onSelectedTime(descriptor.currentDate)
        }
    }

    fun setTime(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        // Assigning the time replaces every field, including the hour and minute just set.
        calendar.time = date.toMpDate()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        timePicker!!.setHour(hour)
        val minute = calendar[Calendar.MINUTE]
        timePicker!!.setMinute(minute)
        // Unlike setCurrentTime, this also moves the wheel to the new time.
        time_wheel_picker.currentHour = hour
        time_wheel_picker.currentMinute = minute
        // Throws if no descriptor has been delivered yet. It relies on the setHour/setMinute calls
        // above having reported one.
        updateView(lastDescriptor!!)
    }

    fun setCurrentTime() {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        timePicker!!.setHour(hour)
        val minute = calendar[Calendar.MINUTE]

        timePicker!!.setMinute(minute)
        updateView(lastDescriptor!!)
    }

    companion object {
        /**
         * ID for fragment
         */
        @JvmField
        val FRAGMENT_ID = "time_picker"

        /**
         * Argument key for the picker options
         */
        const val OPTIONS = "options"

        /**
         * Declaration of static instance method
         *
         * @param options picker options
         * @return instance of TimePickerGoogleMaterialFragment
         */
        @JvmStatic
        fun newInstance(options: DateTimePickerOptions): TimePickerGoogleMaterialFragment {
            val fragment = TimePickerGoogleMaterialFragment(null)

            // Add arguments
            val args = Bundle()
            args.putParcelable(OPTIONS, options)

            fragment.arguments = args
            return fragment
        }
    }
}
