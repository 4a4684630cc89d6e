/*
 * Forwards both ViewTransformer callbacks unchanged to the wrapped transformer, so any attach or
 * transform call on this wrapper acts exactly as the wrapped instance would.
 */
package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

import android.view.View

/**
 * Wrapper to override ViewTransformers.
 */
class MyImmutableTransformer(private val mTransformer: MyCarouselView.ViewTransformer) : MyCarouselView.ViewTransformer {

    override fun onAttach(layoutManager: MyCarouselLayoutManager) {
        mTransformer.onAttach(layoutManager)
    }

    override fun transform(view: View, position: Float) {
        mTransformer.transform(view, position)
    }
}
