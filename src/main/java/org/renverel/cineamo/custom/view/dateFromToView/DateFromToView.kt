/*
 * Shows a pair of from and to strings in two text fields of an inflated binding. The public from
 * and to properties only forward to private backing fields whose setters call updateView, so every
 * assignment is pushed to the views at once. setupView repeats that push so values set earlier
 * reach the layout. No styled attributes are read, as the empty attribute array and the no-op
 * initValues show.
 */
package org.renverel.cineamo.custom.view.dateFromToView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewDateFromToViewBinding

class DateFromToView(context: Context, attributeSet: AttributeSet? = null): CustomView<ViewDateFromToViewBinding>(context, intArrayOf(), attributeSet) {
    /**
     * Setting either backing field redraws both texts, since updateView always writes from and to
     * together.
     */
    private var mFrom: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mTo: String? = null
        set(value) {
            field = value
            updateView()
        }

    var from: String?
        get() = mFrom
        set(value) {
            mFrom = value
        }

    var to: String?
        get() = mTo
        set(value) {
            mTo = value
        }

    private fun updateView() {
        _binding.apply {
            fromValue.text = mFrom
            toValue.text = mTo
        }
    }

    override fun initValues(typedArray: TypedArray) = Unit

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewDateFromToViewBinding = ViewDateFromToViewBinding.inflate(inflater, container, attachToParent)
}
