/*
 * Outlined button variant. A transparent background leaves only a cyan stroke and cyan text to
 * draw the button, with a cyan-20 ripple. Everything is applied after super.setupView, so it
 * overrides the parent's values.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.util.date._dpToPx

class ButtonCyanOutlined(context: Context, attrs: AttributeSet?) : ButtonCustomizable(context, attrs) {

    override fun setupView(view: View) {
        super.setupView(view)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        setStrokeColor(ContextCompat.getColor(context, R.color.colorCyan))
        // The width is 2f passed through _dpToPx, the same value the dark grey inverted button
        // uses.
        setStrokeWidth(_dpToPx(2f))
        setRippleColor(ContextCompat.getColor(context, R.color.colorCyan20))
        setTextColor(ContextCompat.getColor(context, R.color.colorCyan))
    }
}
