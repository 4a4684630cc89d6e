/*
 * Shows a card with an optional icon, label and value, each hidden when it has nothing to show.
 * initValues fills all three from styled attributes, and every later change, including setValue at
 * runtime, goes through a setter that redraws the whole card with updateView.
 */
package org.renverel.cineamo.custom.view.statisticsCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewStatisticsCardBinding
import org.renverel.cineamo.system.extensions.setImageResourceOptimized

class StatisticsCard(context: Context, attrs: AttributeSet?) : CustomView<ViewStatisticsCardBinding>(context, R.styleable.StatisticsCard, attrs) {

    private val imageviewIcon: ImageView
    get() = _binding.imageviewIcon

    private val textviewLabel: TextView
    get() = _binding.textviewLabel

    private val textviewValue: TextView
    get() = _binding.textviewValue

    /**
     * Zero means no icon, and getResourceId keeps this default when the attribute is absent.
     */
    private var mIcon: Int = 0
    set(value) {
        field = value
        updateView()
    }

    private var mLabel: String? = ""
        set(value) {
            field = value
            updateView()
        }

    private var mValue: String? = ""
        set(value) {
            field = value
            updateView()
        }

    override fun setupView(view: View) {
        updateView()
    }

    override fun initValues(typedArray: TypedArray) {
        mIcon = typedArray.getResourceId(R.styleable.StatisticsCard_android_icon, mIcon)
        // getString gives null for an absent attribute, and updateView then hides the label.
        mLabel = typedArray.getString(R.styleable.StatisticsCard_android_label)
        mValue = typedArray.getString(R.styleable.StatisticsCard_android_value)
    }

    private fun updateView() {
        // Only a non-zero id is loaded, so an icon cleared to zero keeps its last drawable but is
        // hidden.
        if (mIcon != 0 ) imageviewIcon.setImageResourceOptimized(context, mIcon)
        imageviewIcon.visibility = if (mIcon == 0) View.GONE else View.VISIBLE

        // Null leaves the previous text in place; an empty string is written but the view is still
        // hidden.
        mLabel?.let { textviewLabel.text = it }
        textviewLabel.visibility = if (mLabel.isNullOrEmpty()) View.GONE else View.VISIBLE

        mValue?.let { textviewValue.text = it }
        textviewValue.visibility = if (mValue.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Passing null or an empty string hides the value line.
     */
    fun setValue(value: String?) {
        mValue = value
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewStatisticsCardBinding {
        return ViewStatisticsCardBinding.inflate(inflater,container, attachToParent)
    }
}
