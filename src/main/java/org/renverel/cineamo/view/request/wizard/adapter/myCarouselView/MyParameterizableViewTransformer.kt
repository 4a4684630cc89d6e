package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

import android.view.View

/**
 * Moves each item by its relative position times the given share of its own width and height, so
 * an X offset of 1 places the items side by side.
 */
open class MyParameterizableViewTransformer : MyCarouselView.ViewTransformer {

    private var offsetXPercent = 0f
    private var offsetYPercent = 0f

    fun setOffsetXPercent(percent: Float) {
        offsetXPercent = percent
    }

    fun setOffsetYPercent(percent: Float) {
        offsetYPercent = percent
    }

    override fun onAttach(layoutManager: MyCarouselLayoutManager) {}

    override fun transform(view: View, position: Float) {
        view.translationX = view.measuredWidth * offsetXPercent * position
        view.translationY = view.measuredHeight * offsetYPercent * position
    }
}
