/*
 * Binds a list of image URL strings to rows that each hold one image view, by supplying the base
 * adapter's hooks. getViewBinding inflates a row binding, and buildViewHolder wraps that binding
 * in a ViewHolder that exposes the image view. loadView then fills that view from the row's string
 * through ImageLoader.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.posterGallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ListItemMovieDetailPosterImageGalleryListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader

class MovieDetailPosterGalleryListAdapter(context: Context?, list: ArrayList<String>) : AbstractRecycleAdapter<ListItemMovieDetailPosterImageGalleryListBinding, String, MovieDetailPosterGalleryListAdapter.ViewHolder>(context, list) {

    override fun buildViewHolder(rowViewBinding: ListItemMovieDetailPosterImageGalleryListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * The model string is both the image URL and the loader's cache key. The poster placeholder
     * shows until the image loads.
     */
    override fun loadView(viewHolder: ViewHolder, model: String, position: Int) {
        // The context is nullable here, so with no context no load starts, and a reused row keeps
        // whatever image it showed before.
        getContext()?.let {
            ImageLoader(it).load(
                model,
                viewHolder.imageView,
                cacheKey = model,
                placeholder = R.drawable.im_poster_film
            )
        }
    }

    /**
     * Keeps the row's image view so loadView can reach it without going through the binding again.
     */
    class ViewHolder(rowViewBinding: ListItemMovieDetailPosterImageGalleryListBinding) : RecyclerView.ViewHolder(rowViewBinding.root) {
        val imageView = rowViewBinding.imageView
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ListItemMovieDetailPosterImageGalleryListBinding = ListItemMovieDetailPosterImageGalleryListBinding.inflate(inflater, parent, attachToParent)
}
