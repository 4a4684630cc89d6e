/*
 * Binds movie rating DTOs to horizontal slider rows, each showing one MovieRatingCard. The base
 * adapter takes the context and list, inflates rows through getViewBinding and wraps them with
 * buildViewHolder. It then calls loadView for each position, which passes the rating straight to
 * the card.
 */
package org.renverel.cineamo.view.profile.rows.myMovieRatings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.custom.view.movieRatingCard.MovieRatingCard
import org.renverel.cineamo.databinding.ListItemHorizontalMyMovieRatingSliderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto

class MyMovieRatingsAdapter(
    context: Context?,
    val stackActivity: AbstractFragmentStackActivity<*>?,
    list: ArrayList<MovieRatingDto>,
) : AbstractRecycleAdapter<ListItemHorizontalMyMovieRatingSliderBinding, MovieRatingDto, MyMovieRatingsAdapter.ViewHolder>(
    context,
    list
) {

    /**
     * Caches the card from the binding once per holder, so binding a position needs no view
     * lookup. rowView defaults to the binding's root.
     */
    class ViewHolder(
        val rowViewBinding: ListItemHorizontalMyMovieRatingSliderBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val movieRatingCard: MovieRatingCard = rowViewBinding.movieRatingCard
    }

    override fun buildViewHolder(rowViewBinding: ListItemHorizontalMyMovieRatingSliderBinding) = ViewHolder(rowViewBinding)

    override fun loadView(viewHolder: ViewHolder, model: MovieRatingDto, position: Int) {
        // Runs on every bind, recycled holders included, so each position sets the card's rating
        // anew.
        viewHolder.movieRatingCard.setMovieRating(model)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ListItemHorizontalMyMovieRatingSliderBinding.inflate(inflater, container, attachToParent)

}
