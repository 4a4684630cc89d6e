/*
 * Text-only style for white surfaces: a solid white background in place of a transparent one, with
 * dark-blue text and a dark-blue-20 ripple, each applied after super.setupView runs.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R

class ButtonTextOnlyOnWhiteBg(context: Context, attrs: AttributeSet?) : ButtonCustomizable(context, attrs) {

    override fun setupView(view: View) {
        super.setupView(view)

        setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        setRippleColor(ContextCompat.getColor(context, R.color.colorDarkBlue20))
        setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlue))

    }
}
