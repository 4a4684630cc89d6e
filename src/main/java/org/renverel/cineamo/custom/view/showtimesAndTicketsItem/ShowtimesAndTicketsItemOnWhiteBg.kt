/*
 * Variant of the showing row for white backgrounds: it turns both labels dark blue and clears the
 * root's frame margins.
 */
package org.renverel.cineamo.custom.view.showtimesAndTicketsItem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R

class ShowtimesAndTicketsItemOnWhiteBg(
    context: Context,
    attrs: AttributeSet? = null
) : ShowtimesAndTicketsItem(context, attrs) {

    /**
     * Runs the subclass setup after base construction, so the color and margin changes are
     * applied.
     */
    init {
        setupView(this)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        val darkBlue = ContextCompat.getColor(context, R.color.colorDarkBlue)
        timeLabel.setTextColor(darkBlue)
        cinemaNameLabel.setTextColor(darkBlue)
        (view.rootView.layoutParams as? FrameLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
    }

}
