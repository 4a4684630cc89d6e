/*
 * After each horizontal scroll step, scales and fades every visible child by its distance from the
 * centre: full size and opacity at the centre, down to 87.5 % size and 30 % opacity at 80 % of
 * half the width or further.
 */
package org.renverel.cineamo.view.home.rows.homeMoviesInCinemas

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class ZoomCenterCardLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        val midpoint = width / 2f

        val d0 = midpoint * mShrinkDistance
        val s0 = 1f - mShrinkAmount
        val alpha0 = 1f - mAlphaAmount

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMidpoint: Float = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f


            val d =
                (min(d0, abs(midpoint - childMidpoint))) - 0f
            // Linear in d: with width 1000, midpoint 500 and d0 400, a child centred at 300 gets d
            // 200, scale 0.9375 and alpha 0.65.
            val scale = (s0 - 1f) * d / (d0 - 0f) + 1f
            val alpha = (alpha0 - 1f) * d / (d0 - 0f) + 1f
            child.run {
                // With zero width, d0 is 0 and the division gives NaN, so the child falls back to
                // 1.
                scaleX = scale.takeUnless { it.isNaN() } ?: 1f
                scaleY = scale.takeUnless { it.isNaN() } ?: 1f
                this.alpha = alpha.takeUnless { it.isNaN() } ?: 1f
            }
        }
        return scrolled
    }

    private val mShrinkAmount = 0.125f
    private val mAlphaAmount = 0.7f
    private val mShrinkDistance = 0.8f
}
