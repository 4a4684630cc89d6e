/*
 * A single date row with an optional label and a value, both read from the android:label and
 * android:value styled attributes. Either backing field redraws the row through updateView
 * whenever it changes. The public date property reads and writes only the value, so the label can
 * be set only through attributes.
 */
package org.renverel.cineamo.custom.view.dateList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewDateListItemBinding

class DateListItem(context: Context, attributeSet: AttributeSet? = null) :
    CustomView<ViewDateListItemBinding>(context, R.styleable.DateListItem, attributeSet) {

    private var mLabel: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mValue: String? = null
        set(value) {
            field = value
            updateView()
        }

    var date: String?
        get() = mValue
        set(value) {
            mValue = value
        }

    override fun initValues(typedArray: TypedArray) {
        // Both assignments go through setters that call updateView, so the row is redrawn after
        // each one.
        mLabel = typedArray.getString(R.styleable.DateListItem_android_label)
        mValue = typedArray.getString(R.styleable.DateListItem_android_value)
    }

    override fun setupView(view: View) {
        updateView()
    }

    /**
     * Each text view is hidden when its text is null or empty. A row with a date but no label
     * shows the date alone, and a row with neither shows nothing.
     */
    private fun updateView() {
        _binding.apply {
            dateListItemLabel.apply {
                text = mLabel
                visibility = if (mLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            dateListItemValue.apply {
                text = mValue
                visibility = if (mValue.isNullOrEmpty()) View.GONE else View.VISIBLE

            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewDateListItemBinding = ViewDateListItemBinding.inflate(inflater, container, attachToParent)

}
