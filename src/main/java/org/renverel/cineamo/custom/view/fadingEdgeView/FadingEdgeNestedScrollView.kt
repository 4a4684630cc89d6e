/*
 * Scales each of the four fading edges of a nested scrolling container by its own factor. The
 * factors are read once from the FadingEdgeView attributes at construction and may be changed
 * later through the interface properties. Each strength getter multiplies the base class's
 * strength for that edge by the stored factor, and null counts as 1.
 */
package org.renverel.cineamo.custom.view.fadingEdgeView

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import org.renverel.cineamo.R

class FadingEdgeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle), FadingEdgeViewInterface {

    override var topFadingStrength: Float? = null
    override var bottomFadingStrength: Float? = null
    override var leftFadingStrength: Float? = null
    override var rightFadingStrength: Float? = null

    init {
        // No default style attribute or style resource is passed, so values come only from the
        // given attrs or the theme.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FadingEdgeView,
            0, 0
        )
        try {
            // -1 marks an attribute that was not supplied; an attribute explicitly set to -1 is
            // treated the same way and ends up null.
            topFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_topFadingStrength, -1f)
            bottomFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_bottomFadingStrength, -1f)
            leftFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_leftFadingStrength, -1f)
            rightFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_rightFadingStrength, -1f)

            if (topFadingStrength == -1f) topFadingStrength = null
            if (bottomFadingStrength == -1f) bottomFadingStrength = null
            if (leftFadingStrength == -1f) leftFadingStrength = null
            if (rightFadingStrength == -1f) rightFadingStrength = null
        } finally {
            // In finally so the TypedArray is recycled even if a read throws.
            typedArray.recycle()
        }
    }

    override fun getTopFadingEdgeStrength(): Float {
        // Example: a base strength of 0.8 with factor 0.5 gives 0.4, factor 0 gives no fade, and
        // null leaves 0.8 unchanged.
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
