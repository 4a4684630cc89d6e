/*
 * Builds a labelled list of date rows. The label comes from the android:label styled attribute,
 * and each addDate call wraps a string, or a Date formatted with DATE_FORMAT, in a DateListItem.
 * Every addView overload routes children so that only the first one, the inflated layout, is
 * attached to this view itself. Each later child, whether added from XML or through addDate, lands
 * in the inner dateList container.
 */
package org.renverel.cineamo.custom.view.dateList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewDateListBinding
import org.renverel.cineamo.util.date._formatDateCustom
import java.util.Date

class DateList(context: Context, attributeSet: AttributeSet? = null) :
    CustomView<ViewDateListBinding>(context, R.styleable.DateList, attributeSet) {

    /**
     * Assigning the label redraws at once, and a null or empty label hides the label view instead
     * of leaving a blank line.
     */
    private var mLabel: String? = null
        set(value) {
            field = value
            updateView()
        }

    private val dateList: LinearLayout
        get() = _binding.dateList

    override fun initValues(typedArray: TypedArray) {
        mLabel = typedArray.getString(R.styleable.DateList_android_label)
    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        _binding.dateListLabel.apply {
            text = mLabel
            visibility = if (mLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    // The first child is the inflated layout itself; every later child goes into the date list.
    override fun addView(child: View) {
        // childCount counts this view's own children, so once the layout is attached it stays at
        // one and every later call takes the dateList branch.
        if (this.childCount == 0) {
            super.addView(child)
            return
        }

        dateList.addView(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (this.childCount == 0) {
            super.addView(child, params)
            return
        }

        dateList.addView(child, params)
    }

    override fun addView(child: View, index: Int) {
        if (this.childCount == 0) {
            super.addView(child, index)
            return
        }

        dateList.addView(child, index)
    }

    override fun addView(child: View, width: Int, height: Int) {
        if (this.childCount == 0) {
            super.addView(child, width, height)
            return
        }

        dateList.addView(child, width, height)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (this.childCount == 0) {
            super.addView(child, index, params)
            return
        }

        dateList.addView(child, index, params)
    }

    /**
     * Only the inner list is cleared, so the inflated layout stays as this view's child and later
     * addView calls still go to dateList. Clearing this view itself would let the next added date
     * become the top-level child.
     */
    override fun removeAllViews() {
        removeAllDates()
    }

    fun removeAllDates() {
        dateList.removeAllViews()
    }

    fun addDate(date: String) {
        // Only the date is set on the new item, and going through addView sends it into dateList
        // rather than this view.
        val item = DateListItem(context).apply { this.date = date }
        addView(item)
    }

    fun addDate(date: Date) {
        // The Date is turned into text with DATE_FORMAT and then handled exactly like a string
        // date.
        addDate(_formatDateCustom(DATE_FORMAT, date))
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewDateListBinding = ViewDateListBinding.inflate(inflater, container, attachToParent)

    companion object {
        private const val DATE_FORMAT = "EEE dd. MMM yyy HH:mm"
    }
}
