package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

/**
 * Moves the carousel against the scroll direction.
 */
class MyInverseScroller : MyCarouselLayoutManager.Scroller() {
    override fun scrollBy(distance: Int): Int = -distance
}
