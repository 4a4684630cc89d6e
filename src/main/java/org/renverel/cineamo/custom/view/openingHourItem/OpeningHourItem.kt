/*
 * Shows one row of opening hours: a day label and a value text, kept in two fields and copied into
 * the two bound text views by updateView. Callers either pass the value text ready-made or pass
 * four numbers, which the second extra constructor formats into that text. Each setter stores its
 * field and redraws at once, and setupView redraws again.
 */
package org.renverel.cineamo.custom.view.openingHourItem

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewOpeningHourItemBinding
import org.renverel.cineamo.util.date.leadingZero

/**
 * CustomView
 *
 */
class OpeningHourItem
    constructor(context: Context, attrs: AttributeSet? = null)
    : CustomView<ViewOpeningHourItemBinding>(context, intArrayOf(), attrs)
{

    //################################################
    // VARIABLES
    //################################################

    private var mDayLabel: String? = null

    private var mValue: String? = null

    //################################################
    // SETTER
    //################################################

    private fun setMDayLabel(value: String?) {
        mDayLabel = value
        updateView()
    }

    private fun setMValue(value: String?) {
        mValue = value
        updateView()
    }

    //################################################
    // INIT
    //################################################

    /**
     * secondary constructor
     */
    constructor(context: Context, dayLabel: String, value: String) : this(context) {
        // Both extra constructors run the primary constructor first and only then call the
        // setters. The setters write straight into _binding, so they rely on the binding existing
        // once this(context) returns.
        setMDayLabel(dayLabel)
        setMValue(value)
    }

    constructor(context: Context, dayLabel: String, openingHour: Int, openingMinute: Int, endHour: Int, endMinute: Int) : this(context) {
        setMDayLabel(dayLabel)
        // The arguments fill the opening_hours_from_to format in this order: opening hour, opening
        // minute, end hour, end minute. Each one passes through leadingZero first.
        val value = String.format(context.getString(R.string.opening_hours_from_to), leadingZero(openingHour), leadingZero(openingMinute), leadingZero(endHour), leadingZero(endMinute))
        setMValue(value)
    }

    // No XML attributes are read, because the style set passed to the base class is empty.
    override fun initValues(typedArray: TypedArray) {}


    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewOpeningHourItemBinding {
        return ViewOpeningHourItemBinding.inflate(inflater, container, attachToParent)
    }

    //################################################
    // UTILS
    //################################################

    /**
     * set the data-model
     */

    private fun updateView() {
        _binding.textviewDayLabel.text = mDayLabel
        _binding.textviewValue.text = mValue
    }

}
