/*
 * Filled button variant. After the parent ButtonCustomizable setup runs, it sets a cyan-20
 * background, a dark-blue-20 ripple and cyan text, so these colours replace any that the parent
 * set earlier.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R

class ButtonCyan20Filled(context: Context, attrs: AttributeSet?) : ButtonCustomizable(context, attrs) {

    override fun setupView(view: View) {
        super.setupView(view)

        setBackgroundColor(ContextCompat.getColor(context, R.color.colorCyan20))
        setRippleColor(ContextCompat.getColor(context, R.color.colorDarkBlue20))
        setTextColor(ContextCompat.getColor(context, R.color.colorCyan))

    }
}
