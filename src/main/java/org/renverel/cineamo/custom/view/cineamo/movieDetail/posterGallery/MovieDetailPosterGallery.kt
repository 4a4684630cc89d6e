/*
 * An ImageGalleryList whose only change is its adapter: initAdapter wraps the given list of URL
 * strings in a MovieDetailPosterGalleryListAdapter, which shows each string as a poster image.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.posterGallery

import android.content.Context
import android.util.AttributeSet

import org.renverel.cineamo.custom.view.imageGalleryList.ImageGalleryList
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter

class MovieDetailPosterGallery(context: Context, attrs: AttributeSet?) : ImageGalleryList(context, attrs) {

    override fun initAdapter(list: ArrayList<String>): AbstractRecycleAdapter<*, String, *> {
        return MovieDetailPosterGalleryListAdapter(context, list)
    }

}
