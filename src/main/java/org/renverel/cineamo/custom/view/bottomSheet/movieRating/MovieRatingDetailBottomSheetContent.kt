/*
 * Shows a saved movie rating in a bottom sheet: the movie's poster, a ten-star rating and the
 * rating's headline and text. Assigning either movie or movieRating redraws all four child views
 * through updateView, so the two can be set in any order, and unset values are passed on as null.
 */
package org.renverel.cineamo.custom.view.bottomSheet.movieRating

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.textview.MaterialTextView

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster
import org.renverel.cineamo.custom.view.ratingStars.RatingStarsOnWhiteBg
import org.renverel.cineamo.databinding.ViewMovieRatingDetailBottomSheetContentBinding
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto

class MovieRatingDetailBottomSheetContent(context: Context, attrs: AttributeSet? = null) : CustomView<ViewMovieRatingDetailBottomSheetContentBinding>(context, intArrayOf(), attrs) {
    var movie: MovieDto? = null
        set(value) {
            field = value
            // Redraws every child view, so the movieRating fields are written again too.
            updateView()
        }

    var movieRating: MovieRatingDto? = null
        set(value) {
            field = value
            updateView()
        }

    private val moviePoster: MoviePoster get() = _binding.moviePoster

    private val ratingStars: RatingStarsOnWhiteBg get() = _binding.ratingStars

    private val containerHeadline: MaterialTextView get() = _binding.containerHeadline

    private val containerText: MaterialTextView get() = _binding.containerText

    /**
     * Holds the last value reported by the stars' change callback, converted with toInt; setupView
     * seeds the stars with it.
     */
    private var currentRating = 0

    init {
        setupView(this)
    }

    private fun updateView() {
        moviePoster.movie = movie

        ratingStars.rating = movieRating?.rating
        containerHeadline.setText(movieRating?.headline)
        containerText.setText(movieRating?.text)
    }

    override fun setupView(view: View) {
        ratingStars.maxRating = 10
        ratingStars.rating = currentRating
        ratingStars.onRatingChange = { rating ->
            currentRating = rating.toInt()
        }

        // Runs after the star setup, so the stars end up showing movieRating's rating, which is
        // null until a rating is assigned, rather than currentRating.
        updateView()
    }

    override fun initValues(typedArray: TypedArray) {}

    /**
     * Inflates into this view and attaches the layout here, ignoring the container and attach
     * arguments.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ViewMovieRatingDetailBottomSheetContentBinding.inflate(inflater, this, true)
}
