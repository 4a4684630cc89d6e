/*
 * Built like the cyan filled button but with the colorCyanOnWhiteBg background, a dark-blue-20
 * ripple and dark-blue text. All are set after super.setupView, so they override parent values.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R

class ButtonCyanFilledOnWhiteBg(context: Context, attrs: AttributeSet?) : ButtonCustomizable(context, attrs) {

    override fun setupView(view: View) {
        super.setupView(view)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorCyanOnWhiteBg))
        setRippleColor(ContextCompat.getColor(context, R.color.colorDarkBlue20))
        setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlue))
    }
}
