/*
 * Shows each MovieRatingDto as a RatingCard in a RecyclerView row. List storage and the
 * inflate-then-bind flow come from AbstractRecycleAdapter, which calls getViewBinding,
 * buildViewHolder and loadView. Every bound card also gets the parent slider's stackActivity.
 */
package org.renverel.cineamo.custom.view.horizontalMovieRatingSlider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.custom.view.ratingCard.RatingCard
import org.renverel.cineamo.databinding.ListItemHorizontalMovieRatingSliderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto

class HorizontalMovieRatingSliderAdapter(
    context: Context?,
    val parent: HorizontalMovieRatingsSlider,
    list: ArrayList<MovieRatingDto>
) : AbstractRecycleAdapter<ListItemHorizontalMovieRatingSliderBinding, MovieRatingDto, HorizontalMovieRatingSliderAdapter.ViewHolder>(
    context,
    list
) {
    /**
     * Holds the inflated row binding, and keeps the RatingCard so binding needs no lookup. rowView
     * defaults to the binding root, which is the view RecyclerView manages.
     */
    class ViewHolder(
        val rowViewBinding: ListItemHorizontalMovieRatingSliderBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val ratingCard: RatingCard = rowViewBinding.ratingCard
    }

    override fun buildViewHolder(rowViewBinding: ListItemHorizontalMovieRatingSliderBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: MovieRatingDto, position: Int) {
        // stackActivity is read from the parent on every bind, so a recycled card always gets the
        // parent's current value.
        viewHolder.ratingCard.stackActivity = parent.stackActivity
        viewHolder.ratingCard.movieRating = model
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemHorizontalMovieRatingSliderBinding {
        return ListItemHorizontalMovieRatingSliderBinding.inflate(inflater, container, attachToParent)
    }
}
