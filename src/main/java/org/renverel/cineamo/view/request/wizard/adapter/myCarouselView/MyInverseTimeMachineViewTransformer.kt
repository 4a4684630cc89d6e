/*
 * Sets the carousel to draw the first item in front, then shifts each item sideways, scales it and
 * fades it according to its fractional offset from the center position.
 */
package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

import android.view.View

open class MyInverseTimeMachineViewTransformer : MyCarouselView.ViewTransformer {

    override fun onAttach(layoutManager: MyCarouselLayoutManager) {
        layoutManager.drawOrder = MyCarouselView.DrawOrder.FirstFront
    }

    override fun transform(view: View, position: Float) {
        val width: Int = view.measuredWidth
        val height: Int = view.measuredHeight

        view.translationX = width * position * translationXRate * (2f / (Math.abs(position) + 2f))

        // Position 0 gives scale 1 and position 1 gives 2/3; any position at or below -1 is
        // clamped, so it gives scale 2.
        val transformValue = 2f / (2f + Math.max(position, -1f))
        view.scaleX = transformValue
        view.scaleY = transformValue
        view.alpha = if (position < 0f) Math.max(1f + position, 0f) else 1f
    }

    companion object {
        protected const val translationXRate = 0.5f
    }
}
