/*
 * Backdrop gallery view that reuses ImageGalleryList and only swaps in
 * MovieDetailBackdropGalleryListAdapter, so its list of image URL strings is drawn by that
 * adapter's rows.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.backdropGallery

import android.content.Context
import android.util.AttributeSet

import org.renverel.cineamo.custom.view.imageGalleryList.ImageGalleryList
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter

class MovieDetailBackdropGallery constructor(context: Context, attrs: AttributeSet?):ImageGalleryList(context, attrs) {
    override fun initAdapter(list: ArrayList<String>): AbstractRecycleAdapter<*, String, *> {
        return MovieDetailBackdropGalleryListAdapter(this.context, list)
    }
}
