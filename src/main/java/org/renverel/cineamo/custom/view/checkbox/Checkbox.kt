/*
 * A checkbox drawn as a card holding an image. When checked it shows a check icon on the checked
 * background color; when unchecked it clears the image and shows the normal background. Every
 * setter for the state or a color calls updateView, so changes redraw at once, and initValues
 * reads the XML attributes with the current values as defaults. Toggling is wired only inside
 * setOnClickListener, so the card ignores taps until that has been called.
 */
package org.renverel.cineamo.custom.view.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewCheckboxBinding

class Checkbox(context: Context, attrs: AttributeSet? = null) : CustomView<ViewCheckboxBinding>(context, R.styleable.Checkbox, attrs) {

    private var listener: OnClickListener? = null

    var isChecked = false
        set(value) {
            field = value
            updateView()
        }

    /**
     * A property initializer does not run the setter, so nothing is drawn from these defaults
     * until initValues or setupView calls updateView.
     */
    var mBackground = ContextCompat.getColor(getContext(), R.color.colorDarkBlue50)
        set(value) {
            field = value
            updateView()
        }

    var mCheckedBackgroundColor = ContextCompat.getColor(getContext(), R.color.colorCyan)
        set(value) {
            field = value
            updateView()
        }

    /**
     * Private, so the only way to change it is the checkboxIconTint XML attribute.
     */
    private var mCheckboxIconTint = ContextCompat.getColor(getContext(), R.color.colorDarkBlue)
        set(value) {
            field = value
            updateView()
        }

    private val viewCheckbox: MaterialCardView
        get() {
            return _binding.viewCheckbox
        }

    private val imageviewCheckbox: ImageView
        get() {
            return _binding.imageviewCheckbox
        }

    private fun updateView() {
        viewCheckbox.setRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorCyan20)))
        if (isChecked) {
            imageviewCheckbox.setImageResource(R.drawable.ic_check_black_24dp)
            imageviewCheckbox.setBackgroundColor(mCheckedBackgroundColor)
        }else{
            // Resource id 0 clears the image, which leaves only the background color visible.
            imageviewCheckbox.setImageResource(0)
            imageviewCheckbox.setBackgroundColor(mBackground)
        }
        // SRC_IN tints the icon drawable itself and leaves the background color unchanged.
        imageviewCheckbox.setColorFilter(mCheckboxIconTint, PorterDuff.Mode.SRC_IN)
    }

    override fun initValues(typedArray: TypedArray) {
        isChecked = typedArray.getBoolean(R.styleable.Checkbox_android_checked, isChecked)
        mBackground = typedArray.getColor(R.styleable.Checkbox_android_background, mBackground)
        mCheckedBackgroundColor = typedArray.getColor(R.styleable.Checkbox_checkedBackgroundColor, mCheckedBackgroundColor)
        mCheckboxIconTint = typedArray.getColor(R.styleable.Checkbox_checkboxIconTint, mCheckboxIconTint)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        listener = l
        // The state flips before the listener runs, so the listener reads the new isChecked.
        // Passing null still installs the toggle and drops only the callback.
        viewCheckbox.setOnClickListener {
            isChecked = !isChecked
            listener?.onClick(it)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewCheckboxBinding {
        return ViewCheckboxBinding.inflate(inflater, container, attachToParent)
    }
}
