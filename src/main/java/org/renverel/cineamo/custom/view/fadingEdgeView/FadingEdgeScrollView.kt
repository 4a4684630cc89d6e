/*
 * Adds per-edge fade scaling to a standard ScrollView. The factors are loaded from the
 * FadingEdgeView attributes in init and stored in nullable properties that callers can change
 * afterwards. Every strength getter multiplies the ScrollView's computed strength for its edge by
 * the matching factor, and a null factor leaves the strength as it was.
 */
package org.renverel.cineamo.custom.view.fadingEdgeView

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import org.renverel.cineamo.R

class FadingEdgeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ScrollView(context, attrs, defStyle), FadingEdgeViewInterface {

    override var topFadingStrength: Float? = null
    override var bottomFadingStrength: Float? = null
    override var leftFadingStrength: Float? = null
    override var rightFadingStrength: Float? = null

    init {
        // Both default style arguments are 0, so only the given attrs and the theme can supply
        // values.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FadingEdgeView,
            0, 0
        )
        try {
            // -1 stands for "not set" and is replaced with null below, so an attribute explicitly
            // given as -1 also ends up null.
            topFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_topFadingStrength, -1f)
            bottomFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_bottomFadingStrength, -1f)
            leftFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_leftFadingStrength, -1f)
            rightFadingStrength = typedArray.getFloat(R.styleable.FadingEdgeView_rightFadingStrength, -1f)

            if (topFadingStrength == -1f) topFadingStrength = null
            if (bottomFadingStrength == -1f) bottomFadingStrength = null
            if (leftFadingStrength == -1f) leftFadingStrength = null
            if (rightFadingStrength == -1f) rightFadingStrength = null
        } finally {
            // The finally block recycles the TypedArray even if a read throws.
            typedArray.recycle()
        }
    }

    override fun getTopFadingEdgeStrength(): Float {
        // Example: a base strength of 1.0 with factor 0.3 gives 0.3, factor 0 gives 0, and null
        // returns 1.0 unchanged.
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
