/*
 * Shows the entries of one user movie list in a RecyclerView through AbstractRecycleAdapter.
 * getViewBinding inflates a row layout, and buildViewHolder wraps it in a ViewHolder that holds a
 * MovieInfoHeader and a MovieImageAndTrailerCard. loadView then gives both views the same embedded
 * movie from one UserMovieListItemDto. A reset hook from UserMovieListItemAdapterHelper runs first
 * and by default does nothing.
 */
package org.renverel.cineamo.view.userMovieList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.custom.view.movieImageAndTrailerCard.MovieImageAndTrailerCard
import org.renverel.cineamo.custom.view.movieInfoHeader.MovieInfoHeader
import org.renverel.cineamo.databinding.ListItemUserMovieListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemDto

class UserMovieListItemAdapter(
    context: Context?,
    list: ArrayList<UserMovieListItemDto>,
) : AbstractRecycleAdapter<ListItemUserMovieListItemBinding, UserMovieListItemDto, UserMovieListItemAdapter.ViewHolder>(
    applicationContext = context,
    list = list,
),
    UserMovieListItemAdapterHelper {
        /**
         * Wraps the row binding, and its root view is passed to RecyclerView.ViewHolder unless
         * another view is given.
         */
        class ViewHolder(
            val rowViewBinding: ListItemUserMovieListItemBinding,
            val rowView: View = rowViewBinding.root,
        ) : RecyclerView.ViewHolder(rowView) {
            var header: MovieInfoHeader = rowViewBinding.header
            var movieImageAndTrailerCard: MovieImageAndTrailerCard = rowViewBinding.movieImageAndTrailerCard
        }

    override fun buildViewHolder(rowViewBinding: ListItemUserMovieListItemBinding) = ViewHolder(rowViewBinding)

    override fun loadView(
        viewHolder: ViewHolder,
        model: UserMovieListItemDto,
        position: Int,
    ) {
        with(viewHolder) {
            // Called with the holder before the views receive a movie, and the helper's default
            // does nothing.
            resetBeforeLoad(viewHolder)
            header.run {
                // If _embedded is null, the safe call yields null, so both views are given a null
                // movie.
                movie = model._embedded?.cineamoMovie
            }
            movieImageAndTrailerCard.run {
                movie = model._embedded?.cineamoMovie
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ListItemUserMovieListItemBinding =
        ListItemUserMovieListItemBinding.inflate(
            inflater,
            container,
            attachToParent,
        )
}
