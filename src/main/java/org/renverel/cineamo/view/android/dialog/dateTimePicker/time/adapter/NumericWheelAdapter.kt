package org.renverel.cineamo.view.android.dialog.dateTimePicker.time.adapter

import android.content.Context

/**
 * The numeric wheel adapter
 */
class NumericWheelAdapter : AbstractWheelTextAdapter {

    // Values
    private var minValue: Int = 0
    private var maxValue: Int = 0

    // format
    private var format: String? = null

    // step between displayed values
    private var steps : Int = 0


    constructor(context: Context) : this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE) {
        println("NumericWheelAdapter Object Created (c0)")
    }

    constructor(context: Context, minValue: Int, maxValue: Int) : this(context, minValue, maxValue, null, 1) {
        println("NumericWheelAdapter Object Created (c1)")
    }

    constructor(context: Context, minValue: Int, maxValue: Int, steps : Int) : this(context, minValue, maxValue, null, steps) {
        println("NumericWheelAdapter Object Created (c1)")
    }

    constructor(context: Context, minValue: Int, maxValue: Int, format: String?) : this(context, minValue, maxValue, format, DEFAULT_ITEM_STEP) {
        println("NumericWheelAdapter Object Created (c1)")
    }

    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     * @param steps the step between displayed values
     */
    constructor(context: Context, minValue: Int, maxValue: Int, format: String?, steps : Int) : super(context) {
        println("NumericWheelAdapter Object Created (c2)")
        setContext(context)

        this.minValue = minValue
        // Stored in step units, truncating: max 59 with steps 5 gives 11, so 55 is the last value
        // shown. A steps of 0 throws ArithmeticException.
        this.maxValue = maxValue/steps
        this.format = format
        this.steps = steps
    }

    override fun getItemText(index: Int): CharSequence? {
        // Indexes outside the count return null rather than text.
        if (index >= 0 && index < getItemsCount()) {
            // minValue is multiplied by steps here, not divided, so it counts in steps: min 0,
            // steps 5, index 3 shows 15.
            val value : Int = (minValue + index) * steps

            return if (format != null) String.format(format as String, value) else value.toString()
        }
        return null
    }

    override fun getItemsCount(): Int {
        // Both ends are inclusive: 0 to 11 gives 12 items.
        return maxValue - minValue + 1
    }

    override fun getItemStep(): Int {
        return this.steps
    }

    companion object {
        /** The default min value  */
        val DEFAULT_MIN_VALUE = 0

        /** The default max value  */
        val DEFAULT_MAX_VALUE = 9

        val DEFAULT_ITEM_STEP = 1
    }


}
