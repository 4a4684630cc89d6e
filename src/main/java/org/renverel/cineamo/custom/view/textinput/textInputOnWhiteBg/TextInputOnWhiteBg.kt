/*
 * Text input styled for a white background. The TextInput base gets the label, outline container
 * and edit text from this view's own binding. setupView then assigns dark-blue shades to the
 * default label color, the focus outline and the icon tint.
 */
package org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.textinput.TextInput
import org.renverel.cineamo.databinding.ViewTextInputOnWhiteBgBinding

/**
 * The AttributeSet defaults to null, so, unlike the gradient variant, this one can also be created
 * directly from code.
 */
class TextInputOnWhiteBg(context: Context, set: AttributeSet? = null) : TextInput<ViewTextInputOnWhiteBgBinding>(context, set) {

    override val textInputLabel: TextView get() = _binding.inputLabel
    override val textInputLayout: TextInputLayout get() = _binding.container
    override val textInput: TextInputEditText get() = _binding.input

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewTextInputOnWhiteBgBinding =
        ViewTextInputOnWhiteBgBinding.inflate(inflater, container, attachToParent)

    override fun setupView(view: View) {
        // The base setup runs first, and the three colors below are assigned after it.
        super.setupView(view)
        labelDefaultColor = ContextCompat.getColor(context, R.color.colorDarkBlue50)
        focusOutlineColor = ContextCompat.getColor(context, R.color.colorDarkBlue)
        iconTint = ContextCompat.getColor(context, R.color.colorDarkBlue25)
    }

}
