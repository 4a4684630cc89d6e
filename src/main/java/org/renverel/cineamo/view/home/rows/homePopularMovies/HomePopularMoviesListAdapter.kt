/*
 * Binds each movie of the popular-movies row to a small movie card. The base adapter inflates a
 * row binding through getViewBinding, wraps it with buildViewHolder and calls loadView to hand the
 * movie to the card.
 */
package org.renverel.cineamo.view.home.rows.homePopularMovies

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.custom.view.smallMovieCard.SmallMovieCard
import org.renverel.cineamo.databinding.ListItemHomePopularMoviesListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.movie.MovieDto

class HomePopularMoviesListAdapter(
    context: Context?,
    list: ArrayList<MovieDto>

) : AbstractRecycleAdapter<ListItemHomePopularMoviesListBinding, MovieDto, HomePopularMoviesListAdapter.ViewHolder>(
    context,
    list
) {

    override fun buildViewHolder(rowViewBinding: ListItemHomePopularMoviesListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: MovieDto, position: Int) {
        // Only the card's movie property is set for each row.
        viewHolder.smallMovieCard.movie = model
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemHomePopularMoviesListBinding {
        val viewBinding = ListItemHomePopularMoviesListBinding.inflate(inflater, container, attachToParent)
        return viewBinding
    }

    class ViewHolder(
        val rowViewBinding: ListItemHomePopularMoviesListBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        /**
         * The row layout's root must itself be a SmallMovieCard, because the binding root serves
         * both as the card and as the holder's item view.
         */
        val smallMovieCard: SmallMovieCard = rowViewBinding.root
    }

}
