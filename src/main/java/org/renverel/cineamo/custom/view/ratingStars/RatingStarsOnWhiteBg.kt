/*
 * Swaps the RatingStars default colours for dark-blue fill and text on a light-grey track; the
 * base updateView reads these through the overridden getters.
 */
package org.renverel.cineamo.custom.view.ratingStars

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R

class RatingStarsOnWhiteBg(context: Context, set: AttributeSet? = null) : RatingStars(context, set) {
    /**
     * These overrides have no setter of their own, so assigning them does not redraw the view.
     */
    override var progressTint: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)

    override var progressBackgroundTint: Int =
        ContextCompat.getColor(context, R.color.colorLightGrey)

    override var textColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)
}
