/*
 * Binds a list of MovieRatingDto items to RecyclerView rows by filling in the generic base
 * adapter's hooks. One hook inflates the row binding, another wraps it in a ViewHolder, and the
 * third hands each item to that row's RatingCard.
 */
package org.renverel.cineamo.view.movieRating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.custom.view.ratingCard.RatingCard
import org.renverel.cineamo.databinding.ListItemMovieRatingBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto

class MovieRatingListAdapter(
    context: Context?,
    list: ArrayList<MovieRatingDto>
) : AbstractRecycleAdapter<ListItemMovieRatingBinding, MovieRatingDto, MovieRatingListAdapter.ViewHolder>(context, list) {

    override fun buildViewHolder(rowViewBinding: ListItemMovieRatingBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemMovieRatingBinding {
        return ListItemMovieRatingBinding.inflate(inflater, container, attachToParent)
    }

    override fun loadView(
        viewHolder: ViewHolder,
        model: MovieRatingDto,
        position: Int
    ) {
        // The card receives the whole DTO, so which fields are shown is decided by RatingCard's
        // movieRating property, not here.
        viewHolder.ratingCard.movieRating = model
    }

    /**
     * rowView defaults to the binding's root, and that root is the view this holder hands to
     * RecyclerView.
     */
    class ViewHolder(
        val rowViewBinding: ListItemMovieRatingBinding,
        val rowView: View = rowViewBinding.root,
    ) : RecyclerView.ViewHolder(rowView) {
        var ratingCard: RatingCard = rowViewBinding.ratingCard
    }

}
