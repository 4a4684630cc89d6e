/*
 * Text input styled for a gradient background. It inflates its own binding and hands that
 * binding's label, outline container and edit text to the TextInput base. After the base setup
 * runs, it sets the focus outline color to cyan and the icon tint to half-white.
 */
package org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg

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
import org.renverel.cineamo.databinding.ViewTextInputOnGradientBgBinding

/**
 * The AttributeSet is non-null here, so this variant can only be built with attributes, as when
 * inflated from XML.
 */
class TextInputOnGradientBg(context: Context, set: AttributeSet) : TextInput<ViewTextInputOnGradientBgBinding>(context, set) {

    override val textInputLabel: TextView get() = _binding.inputLabel
    override val textInputLayout: TextInputLayout get() = _binding.container
    override val textInput: TextInputEditText get() = _binding.input

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewTextInputOnGradientBgBinding =
        ViewTextInputOnGradientBgBinding.inflate(inflater, container, attachToParent)

    override fun setupView(view: View) {
        super.setupView(view)
        focusOutlineColor = ContextCompat.getColor(context, R.color.colorCyan)
        iconTint = ContextCompat.getColor(context, R.color.colorWhite50)
    }

}
