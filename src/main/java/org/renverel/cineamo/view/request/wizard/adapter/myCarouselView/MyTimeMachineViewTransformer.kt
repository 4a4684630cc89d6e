/*
 * Switches the carousel to vertical scrolling with an inverse scroller, gravity 0 and
 * center-in-front drawing. It then moves each item vertically, shrinks items at positive offsets,
 * enlarges those between -1 and 0, and fades items at negative offsets.
 */
package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

import android.view.View

open class MyTimeMachineViewTransformer : MyCarouselView.ViewTransformer {

    override fun onAttach(layoutManager: MyCarouselLayoutManager) {
        layoutManager.scrollDirection = MyCarouselLayoutManager.CarouselScrollOrientation.VERTICAL
        layoutManager.scroller = MyInverseScroller()
        layoutManager.gravity = 0
        layoutManager.drawOrder = MyCarouselView.DrawOrder.CenterFront
    }

    override fun transform(view: View, position: Float) {
        val width: Int = view.measuredWidth
        val height: Int = view.measuredHeight

        // With a rate of -0.5, position 1 gives -0.25 times the height, which moves the item up.
        view.translationY = height * position * translationYRate * (1f / (Math.abs(position) + 1f))

        // Position -1 would divide by zero, so scale keeps its previous value there; position 1
        // gives scale 1/2.
        if (position + 1f != 0f) {
            val transformValue = 1f / (1f + position)
            view.scaleX = transformValue
            view.scaleY = transformValue
        }
        view.alpha = if (position < 0f) Math.max(1f + position, 0f) else 1f
    }

    companion object {
        protected const val translationXRate = 0f
        protected const val translationYRate = -0.5f
    }
}
