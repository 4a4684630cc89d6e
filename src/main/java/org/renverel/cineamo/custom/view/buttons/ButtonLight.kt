/*
 * Light button variant that sets a white-20 background, a white-50 ripple and white text after
 * super.setupView, so these colours are the last ones written to the view.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R

class ButtonLight(context: Context, attrs: AttributeSet?) : ButtonCustomizable(context, attrs) {

    override fun setupView(view: View) {
        super.setupView(view)

        setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite20))
        setRippleColor(ContextCompat.getColor(context, R.color.colorWhite50))
        setTextColor(ContextCompat.getColor(context, R.color.colorWhite))

    }
}
