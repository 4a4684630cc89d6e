/*
 * Displays a single text label whose text and colour come from the SettingsLabel XML attributes.
 * The constructor reads both attributes, recycles the styled array, inflates the binding into this
 * layout and then applies the text and colour once. Later attribute changes are not reflected.
 */
package org.renverel.cineamo.custom.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.SettingsLabelBinding

class SettingsLabel(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  private var _binding: SettingsLabelBinding? = null
  private var mLabel: String? = null
  private var mLabelColor: Int = 0

  init {
    // The array is recycled in finally so that it is released even if a lookup throws.
    val array = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsLabel, 0, 0)

    try {
      mLabel = array.getString(R.styleable.SettingsLabel_label)
      // Without a labelColor attribute, the label is drawn in white.
      mLabelColor =
          array.getColor(
              R.styleable.SettingsLabel_labelColor,
              ContextCompat.getColor(context, android.R.color.white)
          )
    } finally {
      array.recycle()
    }

    // The layout is inflated after the attributes are read, so setupView can apply them
    // immediately.
    _binding = SettingsLabelBinding.inflate(LayoutInflater.from(context), this, true)
    setupView()
  }

  private fun setupView() {
    _binding?.label?.let { it.text = mLabel }
    _binding?.label?.let { it.setTextColor(mLabelColor) }
  }
}
