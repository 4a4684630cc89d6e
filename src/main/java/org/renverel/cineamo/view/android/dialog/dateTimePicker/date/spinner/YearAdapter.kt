/*
 * Builds a dropdown of consecutive year strings, bounded below by the requested minimum and by 100
 * years before the current year, and capped at MAX_RANGE years past that start. create computes
 * the list once, and getDropDownView draws each row from it.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.date.spinner

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import kotlin.math.max
import kotlin.math.min

/**
 * minYear and maxYear keep the caller's raw values, not the clamped bounds, so position 0 need not
 * be minYear.
 */
class YearAdapter(context: Context,
                  @LayoutRes val resDropDown: Int,
                  val list: ArrayList<String>,
                  val minYear: Int,
                  val maxYear: Int) :
    ArrayAdapter<String>(
        context,
        resDropDown,
        0,
        list
    ) {

    companion object {
        const val PREV_RANGE = 5
        const val MAX_RANGE = 200
        // Earliest year offered: never more than 100 years before the current year.
        fun computeMin(minYear: Int, currentYear: Int): Int = max(minYear, currentYear - 100)
        fun create(context: Context,
                   @LayoutRes resDropDown: Int,
                   minYear: Int,
                   maxYear: Int,
                   currentYear: Int
        ): YearAdapter {
            // With minYear 1900, currentYear 2000 and maxYear 2150, the start is max(1900, 1900) =
            // 1900 and the end is min(2150, 2100) = 2100, which gives 201 entries; if maxYear is
            // below the start, the list is empty.
            return YearAdapter(
                context,
                resDropDown,
                IntRange(computeMin(minYear, currentYear), min(maxYear, computeMin(minYear, currentYear) + MAX_RANGE)).map { it.toString() }.toCollection(ArrayList()),
                minYear,
                maxYear
            )
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row or inflates resDropDown, whose root must be a TextView because
        // the text-view id is 0.
        val newView = convertView ?: LayoutInflater.from(context).inflate(resDropDown, parent, false)
        val view = super.getDropDownView(position, newView, parent) as TextView
        view.text = list[position]
        when (isEnabled(position)) {
            true -> view.setTextColor(Color.WHITE)
            false -> view.setTextColor(Color.WHITE)
        }
        return view
    }
}
