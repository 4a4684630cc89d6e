/*
 * Shows a number and a text label by inflating a bound layout through the CustomView base and
 * writing both values into its two TextViews. Initial values come from the CountWithLabel XML
 * attributes. Any later assignment to count or label redraws both texts, so callers only need to
 * set the properties.
 */
package org.renverel.cineamo.custom.view.countWithLabel

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewCountWithLabelBinding

class CountWithLabel(context: Context, attrs: AttributeSet?) :
    CustomView<ViewCountWithLabelBinding>(context, R.styleable.CountWithLabel, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = ViewCountWithLabelBinding.inflate(inflater, container, attachToParent)

    override fun setupView(view: View) {
        updateView()
    }

    private val countView: TextView
        get() = _binding.count
    private val labelView: TextView
        get() = _binding.label

    var count: Int = 0
        set(count) {
            field = count
            updateView()
        }

    var label: String? = null
        set(label) {
            field = label
            updateView()
        }

    override fun initValues(typedArray: TypedArray) {
        // Passing the current count as the default keeps 0 when the attribute is absent; the label
        // has no default and becomes null in that case.
        count = typedArray.getInt(R.styleable.CountWithLabel_countWithLabel_count, count)
        label = typedArray.getString(R.styleable.CountWithLabel_countWithLabel_label)
    }

    private fun updateView() {
        // Negative counts render as a dash, so -1 shows "-" while 0 shows "0".
        countView.text = if (count >= 0) count.toString() else "-"
        labelView.text = label
    }
}
