/*
 * Binds each SimilarDto to a ListItemHorizontalSimilarMovieBinding row that holds one
 * MovieGalleryListItem. getViewBinding inflates the row, buildViewHolder wraps it, and loadView
 * copies the poster path and the localized title into the tile for each position.
 */
package org.renverel.cineamo.view.movie.similar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Locale
import org.renverel.cineamo.databinding.ListItemHorizontalSimilarMovieBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.movie.SimilarDto
import org.renverel.cineamoMp.constants.TmdbConstants
import org.renverel.cineamoMp.util.helper.MovieImageOptions

class SimilarMoviesListAdapter constructor(context: Context?, list: ArrayList<SimilarDto>) :
    AbstractRecycleAdapter<ListItemHorizontalSimilarMovieBinding, SimilarDto, SimilarMoviesListAdapter.ViewHolder>(
        context,
        list
    ) {

    override fun buildViewHolder(rowViewBinding: ListItemHorizontalSimilarMovieBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }


    /**
     * Each property set triggers a full redraw of the tile, so binding one row redraws it twice.
     */
    override fun loadView(viewHolder: ViewHolder, model: SimilarDto, position: Int) {
        viewHolder.movieGalleryListItem.moviePoster = model.getPosterImage(true,
            MovieImageOptions(resolution = TmdbConstants.TMDB_IMAGE_RESOLUTION.TMDB_IMAGE_PATH_W342))
        // The title is looked up by the device language code, for example "en". A null result
        // becomes "".
        viewHolder.movieGalleryListItem.movieTitle = model.getTitle(Locale.getDefault().language, null) ?: ""
    }

    /**
     * rowView defaults to the binding root, which is the view RecyclerView.ViewHolder manages.
     */
    class ViewHolder(
        val rowViewBinding: ListItemHorizontalSimilarMovieBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {

        /**
         * The tile is kept as a field so loadView can reach it without searching the row again.
         */
        val movieGalleryListItem: MovieGalleryListItem = rowViewBinding.movieGalleryListItem
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemHorizontalSimilarMovieBinding {
        return ListItemHorizontalSimilarMovieBinding.inflate(inflater, container, attachToParent)
    }
}
