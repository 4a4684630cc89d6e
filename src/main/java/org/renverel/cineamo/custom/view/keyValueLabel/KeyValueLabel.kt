/*
 * Shows a label and value pair read from the KeyValueLabel styleable attributes. Each assignment
 * to mLabel or mValue re-renders both text views through updateView. setValue is the only way to
 * change the value from code, and the label comes from attributes alone.
 */
package org.renverel.cineamo.custom.view.keyValueLabel

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewKeyValueLabelBinding

class KeyValueLabel(context: Context, attrs: AttributeSet?) : CustomView<ViewKeyValueLabelBinding>(context, R.styleable.KeyValueLabel, attrs) {

    private var mLabel: String? = ""; set(value) { field = value; updateView() }
    private var mValue: String? = ""; set(value) { field = value; updateView() }

    override fun setupView(view: View) {
        updateView()
    }

    override fun initValues(typedArray: TypedArray) {
        // getString returns null for an attribute that isn't set, and updateView then hides that
        // text view.
        mLabel  = typedArray.getString(R.styleable.KeyValueLabel_kvlLabel)
        mValue  = typedArray.getString(R.styleable.KeyValueLabel_kvlValue)
    }

    private fun updateView() {
        _binding.textviewLabel.let { label ->
            mLabel?.let {
                label.text = it
            }

            label.visibility = if (mLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        _binding.textviewValue.let { value ->
            mValue?.let {
                value.text = it
            }

            value.visibility = if (mValue.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Passing null or "" hides the value view and leaves the label as it is.
     */
    fun setValue(value: String?) {
        mValue = value
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewKeyValueLabelBinding {
        return ViewKeyValueLabelBinding.inflate(inflater, container, attachToParent)
    }
}
