/*
 * Shows one requested date as a list item: a label for its rank, the chosen day and time, and a
 * remove button. The user changes the date through a Material date picker followed by a time
 * picker. One of the newInstance factories supplies arguments that seed the date, rank and bounds
 * in onCreate, where the date is raised to the minimum and rounded to a quarter hour;
 * onActivityCreated then overwrites them from saved state when there is some. onStart registers
 * the open button's generated view id under containerName, onResume binds texts and click
 * handlers, and a confirmed pick flows through onDateTimeSelect to the RequestDateListener.
 */
package org.renverel.cineamo.view.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ViewRequestDateItemBinding
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.util.date._formatTimeFromDate
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.RuleSet
import org.renverel.cineamo.view.android.form.FormContainerMapper
import org.renverel.cineamo.view.request.adapter.RequestDateListener
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class RequestDateItemFragment : Fragment() {

    /**
     * These view accessors read through _binding, so they yield null before onCreateView has run,
     * and every safe call on them below then does nothing.
     */
    private val buttonOpenDateDialog: LinearLayout? get() = _binding?.buttonOpenDateDialog

    private val buttonRemoveDate: ImageView? get() = _binding?.buttonRemoveDate

    private val priorityValue: TextView? get() = _binding?.priorityValue

    private val selectedDate: TextView? get() = _binding?.selectedDate

    /**
     * Every newInstance factory assigns this; the pickers in this class are shown on
     * childFragmentManager instead.
     */
    lateinit var supportFragmentManager: FragmentManager

    private var listener: RequestDateListener? = null

    /**
     * The currently chosen date; the date picker opens at it, the time picker starts from its hour
     * and minute, and onDateTimeSelect replaces it.
     */
    var date: Date = Date()

    /**
     * True only when a DATE value was present in the arguments or saved state; since
     * onSaveInstanceState always writes DATE, it is true after any restore.
     */
    var dateInit: Boolean = false

    /**
     * Becomes equal to position once setPriority runs; it is saved as 0 while still null.
     */
    private var priority: Int? = null

    /**
     * Rank of this date in the list: 0 is the favourite and gets no remove button.
     */
    private var position: Int = 0

    /**
     * The lower bound is applied once in onCreate; both bounds are carried through saved state.
     */
    private var minDate: Date? = null

    private var maxDate: Date? = null

    private var ruleSet: RuleSet? = null

    private var _binding: ViewRequestDateItemBinding? = null
    lateinit var containerName: String

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the fragment system attaches the returned root
        // itself.
        _binding = ViewRequestDateItemBinding.inflate(inflater, container, false)
        val root: View = _binding!!.root
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments

        if (args != null) {
            // Without DATE the date falls back to now; getInt returns 0 for a missing PRIORITY or
            // POSITION.
            this.date = if (args.containsKey(DATE)) Date(args.getLong(DATE)) else Date()
            this.dateInit = args.containsKey(DATE)
            this.priority = args.getInt(PRIORITY)
            this.position = args.getInt(POSITION)

            this.minDate = if (args.containsKey(MIN_DATE)) Date(args.getLong(MIN_DATE)) else null
            this.maxDate = if (args.containsKey(MAX_DATE)) Date(args.getLong(MAX_DATE)) else null
            this.ruleSet = if (args.containsKey(RULE_SET))
                args.getParcelable(RULE_SET) as RuleSet?
            else
                null
        }

        // Copied into a local so the smart cast to non-null works on the mutable property; a date
        // earlier than minDate is moved up to it.
        val minDate = minDate
        if (minDate != null) {
            if (date.before(minDate)) {
                date = minDate
            }
        }

        // Rounds the minute to the nearest quarter hour in the default time zone: at 10:52 the
        // remainder is 7, below 8, so it goes back to 10:45; at 10:53 the remainder is 8, so 7
        // minutes are added and it becomes 11:00. Seconds and milliseconds are left unchanged.
        val c = Calendar.getInstance(TimeZone.getDefault())
        c.time = date
        val minutes = c.get(Calendar.MINUTE) % 15
        c.add(Calendar.MINUTE, if (minutes < 8) -minutes else (15-minutes))

        date = c.time
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Saved state, when present, replaces everything onCreate set without the minimum clamp or
        // the quarter-hour rounding, so a date the user picked is kept exactly.
        if (savedInstanceState != null) {
            this.date =
                    if (savedInstanceState.containsKey(DATE))
                        Date(savedInstanceState.getLong(DATE))
                    else
                        Date()
            this.dateInit = savedInstanceState.containsKey(DATE)
            this.priority = savedInstanceState.getInt(PRIORITY)
            this.position = savedInstanceState.getInt(POSITION)

            this.minDate =
                    if (savedInstanceState.containsKey(MIN_DATE))
                        Date(savedInstanceState.getLong(MIN_DATE))
                    else
                        null
            this.maxDate =
                    if (savedInstanceState.containsKey(MAX_DATE))
                        Date(savedInstanceState.getLong(MAX_DATE))
                    else
                        null
            this.ruleSet =
                    if (savedInstanceState.containsKey(RULE_SET))
                        savedInstanceState.getParcelable(RULE_SET) as RuleSet?
                    else
                        null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val minDate = minDate
        val maxDate = maxDate

        // DATE is always written, so a restored instance counts as dateInit; absent bounds are
        // left out, which restore reads back as null.
        outState.putLong(DATE, date.time)
        outState.putInt(PRIORITY, priority ?: 0)
        outState.putInt(POSITION, position)

        minDate?.let { outState.putLong(MIN_DATE, it.time) }
        maxDate?.let { outState.putLong(MAX_DATE, it.time) }

        outState.putParcelable(RULE_SET, ruleSet)
    }

    /**
     * The listener receives onDateSelected after a confirmed pick and removeDate when the remove
     * button is tapped; without one those events are dropped.
     */
    fun setListener(listener: RequestDateListener) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()

        // containerName may be set from outside before start; otherwise it derives from position,
        // e.g. position 2 gives container_date_2.
        if (!this::containerName.isInitialized)
            this.containerName = "container_$DATE_ITEM_PREFIX$position"

        // A fresh id is generated on every start and written into FormContainerMapper.map under
        // containerName, so the map holds the id the button carries now.
        val id = ViewCompat.generateViewId()
        buttonOpenDateDialog?.id = id
        FormContainerMapper.map[containerName] = id
    }

    override fun onResume() {
        super.onResume()

        buttonOpenDateDialog?.tag = tag
        buttonOpenDateDialog?.let {
            // Taps open the picker chain with a DummyPromise, so nothing waits on its result.
            it.setOnClickListenerSpecial {
                showDatePickerDialog(DummyPromise())
            }
        }

        // Views
        selectedDate?.let {
            val dateFormat = DATE_FORMAT
            val text = String.format(
                resources.getString(R.string.at_between_list),
                _formatDateCustom(dateFormat, date),
                _formatTimeFromDate(date)
            )
            it.text = text
        }

        if (position == 0) {
            buttonRemoveDate?.visibility = View.GONE
        } else {
            buttonRemoveDate?.visibility = View.VISIBLE
            buttonRemoveDate?.tag = tag
        }

        // setPriority also relabels the rank and repeats the remove-button visibility rule, using
        // position as the new priority.
        setPriority(position)

        buttonRemoveDate?.let {
            it.setOnClickListenerSpecial {
                // The tapped view is passed along; for positions other than 0 its tag is this
                // fragment's tag.
                listener?.removeDate(it)
            }
        }
    }

    /**
     * Stores the picked date, refreshes the text with the same format as onResume and then
     * notifies the listener.
     */
    private fun onDateTimeSelect(date: Date) {
        this.date = date
        selectedDate?.let {
            val dateFormat = DATE_FORMAT
            val text = String.format(
                    resources.getString(R.string.at_between_list),
                    _formatDateCustom(dateFormat, date),
                    _formatTimeFromDate(date))
            it.text = text
        }

        listener?.onDateSelected(date)
    }

    private fun showDatePickerDialog(promise: PromiseInterface) {
        // The current date is both where the calendar opens and its preselected day.
        val dateTIme = date.time

        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setOpenAt(dateTIme)
        // Calendar navigation starts at the current month. DateValidatorPointForward accepts only
        // days at or after today's UTC midnight plus one millisecond, so today itself is disabled
        // and tomorrow is the earliest selectable day.
        constraintsBuilder.setStart(MaterialDatePicker.thisMonthInUtcMilliseconds())
        constraintsBuilder.setValidator(
                DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds() + 1)
        )

        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.select_a_date))
            .setSelection(dateTIme)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        // Confirming moves on to the time picker with the picked UTC day; cancelling or the
        // negative button ends the chain and resolves the promise with true.
        picker.addOnPositiveButtonClickListener {
            showTimePickerDialog(Date(it), promise)
        }
        picker.addOnCancelListener {
            promise.setResult(true)
        }
        picker.addOnNegativeButtonClickListener {
            promise.setResult(true)
        }

        picker.show(childFragmentManager, REQUEST_DATE_OVERLAY)
    }

    private fun showTimePickerDialog(selectedDate: Date, promise: PromiseInterface) {
        // The clock starts at the hour and minute of the current date, not of the newly picked
        // day.
        val c = Calendar.getInstance(TimeZone.getDefault())
        c.time = date

        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        val picker =
                MaterialTimePicker.Builder()
                        .setTheme(R.style.ThemeOverlay_App_TimePicker)
                        .setTitleText(getString(R.string.select_the_time))
                        .setHour(hour)
                        .setMinute(minute)
                        // Material 1.4 (the newest that links here) has no setNegativeButtonText,
                        // so the picker keeps its own cancel label instead of R.string.back.
                        .setTimeFormat(TimeFormat.CLOCK_24H)
                        .build()

        // The negative button returns to the date picker with the same promise, so the chain can
        // loop until the user confirms or cancels.
        picker.addOnNegativeButtonClickListener { showDatePickerDialog(promise) }
        picker.addOnCancelListener { promise.setResult(true) }

        picker.addOnPositiveButtonClickListener {
            c.apply {
                // Starts from the picked day (a UTC midnight, read as that calendar day) and
                // overrides only hour and minute, in the default time zone.
                c.time = DateExtension.fromUtcDay(selectedDate.time)

                set(Calendar.HOUR_OF_DAY, picker.hour)
                set(Calendar.MINUTE, picker.minute)
            }

            // A new Date from the calendar's millis is handed on, and the promise is resolved only
            // after onDateTimeSelect has run.
            onDateTimeSelect(Date(c.time.time))
            promise.setResult(true)
        }

        picker.show(childFragmentManager, REQUEST_DATE_OVERLAY)
    }

    /**
     * Starts the date-then-time chain and returns a Promise that each of its exits resolves with
     * true: a cancel, the date picker's negative button, or a confirmed time.
     */
    fun showTimePickerDialogByTransaction(): PromiseInterface {
        val transaction = childFragmentManager.beginTransaction()
        val promise = Promise()
        transaction.runOnCommit { promise.setResult(true) }

        showDatePickerDialog(promise)

        return promise
    }

    /**
     * Sets both priority and position to pos, then updates the label: 0 shows favorite_date and
     * any other value fills alternative_date, e.g. pos 2 formats it with "2".
     */
    fun setPriority(pos: Int) {
        this.priority = pos
        this.position = pos

        priorityValue?.let {
            val text = if (pos == 0) {
                getString(R.string.favorite_date)
            } else {
                String.format(getString(R.string.alternative_date), pos.toString())
            }
            it.text = text
        }

        buttonRemoveDate?.let {
            if (position == 0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.tag = tag
            }
        }
    }

    /**
     * Keys shared by the argument and saved-state bundles.
     */
    companion object {
        const val DATE = "date"
        const val PRIORITY = "priority"
        const val RULE_SET = "rule_set"
        const val POSITION = "position"
        const val MIN_DATE = "min_date"
        const val MAX_DATE = "max_date"

        private const val REQUEST_DATE_OVERLAY = "request_date_overlay"
        private const val DATE_ITEM_PREFIX = "date_"
        private const val DATE_FORMAT = "EEE dd. MMMM"

        /**
         * Only this factory puts DATE, so only its fragments start with dateInit true and the
         * given date, still clamped and rounded in onCreate.
         */
        @JvmStatic
        fun newInstance(
                fragmentManager: FragmentManager,
                date: Date,
                priority: Int,
                position: Int,
                minDate: Date?,
                maxDate: Date?,
                ruleSet: RuleSet?
        ): RequestDateItemFragment =
                RequestDateItemFragment().apply {
                    val args = Bundle()
                    args.putLong(DATE, date.time)
                    args.putInt(PRIORITY, priority)
                    args.putInt(POSITION, position)

                    minDate?.let { args.putLong(MIN_DATE, it.time) }
                    maxDate?.let { args.putLong(MAX_DATE, it.time) }
                    args.putParcelable(RULE_SET, ruleSet)

                    arguments = args
                    supportFragmentManager = fragmentManager
                }

        /**
         * Without DATE the fragment starts at the current time, raised to minDate and rounded in
         * onCreate.
         */
        fun newInstance(
                fragmentManager: FragmentManager,
                position: Int,
                minDate: Date?,
                maxDate: Date?,
                ruleSet: RuleSet?
        ): RequestDateItemFragment = RequestDateItemFragment().apply {
            val args = Bundle()
            args.putInt(POSITION, position)

            minDate?.let { args.putLong(MIN_DATE, it.time) }
            maxDate?.let { args.putLong(MAX_DATE, it.time) }
            args.putParcelable(RULE_SET, ruleSet)

            arguments = args
            supportFragmentManager = fragmentManager
        }

        /**
         * Only the position is passed: the date starts at now, rounded, with no bounds and no rule
         * set.
         */
        fun newInstance(fragmentManager: FragmentManager, position: Int): RequestDateItemFragment =
                RequestDateItemFragment().apply {
                    val args = Bundle()
                    args.putInt(POSITION, position)

                    arguments = args
                    supportFragmentManager = fragmentManager
                }
    }
}
