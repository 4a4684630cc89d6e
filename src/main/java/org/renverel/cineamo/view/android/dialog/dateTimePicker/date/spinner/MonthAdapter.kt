/*
 * Fills a dropdown with month labels taken from a text-array resource, and lets only the list
 * positions minMonth through maxMonth be picked. Each row's enabled state comes from isEnabled,
 * and getDropDownView uses it to draw enabled rows white and disabled rows gray.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.spinner

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes

/**
 * minMonth and maxMonth are inclusive indexes into list, not calendar month numbers.
 */
class MonthAdapter(context: Context,
                   @LayoutRes val resDropDown: Int,
                   val list: ArrayList<CharSequence>,
                   val minMonth: Int,
                   val maxMonth: Int) : ArrayAdapter<CharSequence>(
    context,
    resDropDown,
    0,
    list
) {

    companion object {
        /**
         * Copies the resource's labels into a new ArrayList, which the constructor needs.
         */
        fun create(context: Context, @LayoutRes resDropDown: Int, @ArrayRes textArrayResId: Int, minMonth: Int, maxMonth: Int): MonthAdapter
            = MonthAdapter(
                context,
                resDropDown,
                context.resources.getTextArray(textArrayResId).toList().toCollection(ArrayList()),
                minMonth,
                maxMonth
            )
    }

    /**
     * With minMonth 2 and maxMonth 5, positions 2, 3, 4 and 5 are enabled; if minMonth exceeds
     * maxMonth, no position is enabled.
     */
    override fun isEnabled(position: Int) = position in minMonth..maxMonth

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Passing an existing view to super lets ArrayAdapter reuse it, and because the text-view
        // id is 0 the layout's root must be a TextView for the cast to hold.
        val newView = convertView ?: LayoutInflater.from(context).inflate(resDropDown, parent, false)
        val view = super.getDropDownView(position, newView, parent) as TextView
        view.text = list[position]
        when (isEnabled(position)) {
            true -> view.setTextColor(Color.WHITE)
            false -> view.setTextColor(Color.GRAY)
        }
        return view


    }

    /**
     * Returning false makes the list ask isEnabled for each row.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }
}
