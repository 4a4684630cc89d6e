/*
 * Text-only button. The background is transparent, so only the cyan label and the dark-blue-20
 * ripple show. They are set after super.setupView and replace earlier parent values.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R

class ButtonTextOnly(context: Context, attrs: AttributeSet?) : ButtonCustomizable(context, attrs) {

    override fun setupView(view: View) {
        super.setupView(view)

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        setRippleColor(ContextCompat.getColor(context, R.color.colorDarkBlue20))
        setTextColor(ContextCompat.getColor(context, R.color.colorCyan))

    }
}
