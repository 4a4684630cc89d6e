/*
 * Filled button variant with a cyan background, a dark-blue-20 ripple and dark-blue text. The
 * colours are set after super.setupView, so they take effect over any the parent set.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R

class ButtonCyanFilled(context: Context, attrs: AttributeSet?) : ButtonCustomizable(context, attrs) {

    override fun setupView(view: View) {
        super.setupView(view)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorCyan))
        setRippleColor(ContextCompat.getColor(context, R.color.colorDarkBlue20))
        setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlue))
    }
}
