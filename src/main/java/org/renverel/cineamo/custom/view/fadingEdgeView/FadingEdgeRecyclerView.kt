/*
 * Gives a RecyclerView a separate scaling factor for each fading edge. The four factors come from
 * the FadingEdgeView attributes at construction and can be reassigned later through the interface.
 * Each edge getter returns the RecyclerView's own strength for that edge times the factor, with
 * null meaning unscaled.
 */
package org.renverel.cineamo.custom.view.fadingEdgeView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.R

class FadingEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), FadingEdgeViewInterface {

    override var topFadingStrength: Float? = null
    override var bottomFadingStrength: Float? = null
    override var leftFadingStrength: Float? = null
    override var rightFadingStrength: Float? = null

    init {
        // No default style attribute or style resource is passed, so only the given attrs and the
        // theme supply values.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FadingEdgeView,
            0, 0
        )
        try {
            // A missing attribute yields -1, and the checks below turn it into null; an explicit
            // value of -1 is indistinguishable and also becomes null.
            topFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_topFadingStrength, -1f)
            bottomFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_bottomFadingStrength, -1f)
            leftFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_leftFadingStrength, -1f)
            rightFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_rightFadingStrength, -1f)

            if (topFadingStrength == -1f) topFadingStrength = null
            if (bottomFadingStrength == -1f) bottomFadingStrength = null
            if (leftFadingStrength == -1f) leftFadingStrength = null
            if (rightFadingStrength == -1f) rightFadingStrength = null
        } finally {
            // Recycled in finally so the TypedArray is released even when reading fails.
            typedArray.recycle()
        }
    }

    override fun getTopFadingEdgeStrength(): Float {
        // Example: a base strength of 0.6 with factor 2 gives 1.2, because the product is not
        // clamped; factor 0 removes the fade, and null keeps 0.6.
        return super.getTopFadingEdgeStrength() * (topFadingStrength ?: 1f)
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return super.getBottomFadingEdgeStrength() * (bottomFadingStrength ?: 1f)
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return super.getLeftFadingEdgeStrength() * (leftFadingStrength ?: 1f)
    }

    override fun getRightFadingEdgeStrength(): Float {
        return super.getRightFadingEdgeStrength() * (rightFadingStrength ?: 1f)
    }
}
