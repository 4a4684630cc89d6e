/*
 * Outline-style button in dark grey: a transparent fill with a dark-grey stroke, ripple and text,
 * all set after super.setupView. Because the ripple and text share one colour, the pressed ripple
 * matches the label.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.util.date._dpToPx

class ButtonDarkGreyInverted(context: Context, attrs: AttributeSet?) : ButtonCustomizable(context, attrs) {

    override fun setupView(view: View) {
        super.setupView(view)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        setStrokeColor(ContextCompat.getColor(context, R.color.colorDarkGrey))
        // The same _dpToPx(2f) stroke width as the cyan outlined button.
        setStrokeWidth(_dpToPx(2f))
        setRippleColor(ContextCompat.getColor(context, R.color.colorDarkGrey))
        setTextColor(ContextCompat.getColor(context, R.color.colorDarkGrey))
    }
}
