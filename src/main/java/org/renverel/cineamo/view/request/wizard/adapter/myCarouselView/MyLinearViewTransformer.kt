/*
 * Parameterizable transformer preset with horizontal offset percent 1 and vertical offset percent
 * 0.
 */
package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

class MyLinearViewTransformer : MyParameterizableViewTransformer() {

    init {
        super.setOffsetXPercent(1f)
        super.setOffsetYPercent(0f)
    }
}
