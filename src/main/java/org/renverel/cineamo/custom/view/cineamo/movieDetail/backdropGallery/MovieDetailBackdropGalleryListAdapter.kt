/*
 * RecyclerView adapter that shows each string in its list as one backdrop image row. The overrides
 * supply the row binding and a holder that keeps the row's ImageView. loadView then hands the
 * string for that position to ImageLoader together with that ImageView and a poster drawable
 * resource.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.backdropGallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ListItemMovieDetailBackdropImageGalleryListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader

class MovieDetailBackdropGalleryListAdapter(
    context: Context?,
    list: ArrayList<String>,
) : AbstractRecycleAdapter<ListItemMovieDetailBackdropImageGalleryListBinding, String, MovieDetailBackdropGalleryListAdapter.ViewHolder>(context, list) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ListItemMovieDetailBackdropImageGalleryListBinding {
        return ListItemMovieDetailBackdropImageGalleryListBinding.inflate(inflater, container, attachToParent)
    }

    override fun buildViewHolder(rowViewBinding: ListItemMovieDetailBackdropImageGalleryListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: String, position: Int) {

        // The adapter's context is nullable; when it is missing, the row is left as it was and no
        // image load is started.
        val localContext = getContext() ?: return

        // The same string is passed as both the first and third argument, and im_poster_film is
        // passed as a drawable resource.
        ImageLoader(localContext).load(model,
            viewHolder.imageView,
            model,
            null,
            R.drawable.im_poster_film)
    }

    /**
     * Keeps the binding's imageView so loadView can reach it directly on every bind.
     */
    class ViewHolder(rowViewBinding: ListItemMovieDetailBackdropImageGalleryListBinding) : RecyclerView.ViewHolder(rowViewBinding.root) {
        val imageView: ImageView = rowViewBinding.imageView
    }
}
