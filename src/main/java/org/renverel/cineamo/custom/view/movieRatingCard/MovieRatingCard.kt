/*
 * Fills a card from one MovieRatingDto. setMovieRating stores the rating and re-renders, and
 * setupView renders once the view is set up. updateView reads the embedded movie using the device
 * language, loads its poster or falls back to a placeholder drawable, and converts the rating into
 * stars. The empty attribute array and the empty initValues mean that no XML attributes are read.
 */
package org.renverel.cineamo.custom.view.movieRatingCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMovieRatingCardBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto

/**
 * One of the user's movie ratings: the movie's poster and title with the rating as stars.
 */
class MovieRatingCard(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewMovieRatingCardBinding>(context, intArrayOf(), attrs) {

    private var movieRating: MovieRatingDto? = null

    fun setMovieRating(movieRating: MovieRatingDto?) {
        this.movieRating = movieRating
        updateView()
    }

    private fun updateView() {
        val movie = movieRating?._embedded?.cineamoMovie
        val language = Locale.getDefault().language

        val posterUrl = movie?.getPosterImage(true, language)
        // A null movie or an empty poster URL shows the placeholder drawable, which is also passed
        // to the loader.
        if (!posterUrl.isNullOrEmpty()) {
            ImageLoader(context).load(posterUrl, _binding.movieImage, posterUrl, R.drawable.im_poster_film)
        } else {
            _binding.movieImage.setImageResourceOptimized(context, R.drawable.im_poster_film)
        }

        _binding.movieNameLabel.text = movie?.getTitle(language, null)

        // Ratings run from 0 to 10, so the bar shows them relative to its number of stars.
        val stars = _binding.movieRatingStars
        // A rating of 7 on a 5-star bar gives 7 * 5 / 10 = 3.5 stars; a missing rating gives 0.
        stars.rating = (movieRating?.rating ?: 0) * stars.numStars / 10f
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewMovieRatingCardBinding {
        return ViewMovieRatingCardBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {}
}
