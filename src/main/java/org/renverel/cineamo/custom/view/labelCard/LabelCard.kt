/*
 * Card that displays one label string. Assigning label writes it straight into the bound text
 * view, and setupView pushes the current label once more.
 */
package org.renverel.cineamo.custom.view.labelCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewLabelCardBinding

class LabelCard(context: Context, attrs: AttributeSet?) :
    CustomView<ViewLabelCardBinding>(context, intArrayOf(), attrs) {

    /**
     * The value is assigned as is, so null clears the shown text.
     */
    var label: String? = null; set(value) { field = value; updateView() }

    private val labelLabel: TextView get() = _binding.labelLabel

    private fun updateView() {
        labelLabel.text = this.label
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewLabelCardBinding {
        return ViewLabelCardBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * No attributes are read, and the styleable array passed to the base is empty.
     */
    override fun initValues(typedArray: TypedArray) {

    }
}
