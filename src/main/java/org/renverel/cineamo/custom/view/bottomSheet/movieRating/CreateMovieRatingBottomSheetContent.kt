/*
 * Renders the rating form: movie poster, ten-star rating, headline and text inputs, and a submit
 * button. Assigning movie or movieRating re-runs updateView, which refills every field from the
 * rating. Star changes are tracked in currentRating, and the button packs that value plus both
 * inputs into a MovieRatingInputDto for onRateMovieClick, carrying the existing rating's id so the
 * caller can choose between create and update.
 */
package org.renverel.cineamo.custom.view.bottomSheet.movieRating

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster
import org.renverel.cineamo.custom.view.ratingStars.RatingStarsOnWhiteBg
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import org.renverel.cineamo.databinding.ViewCreateMovieRatingBottomSheetContentBinding
// Aliased so the extension is used instead of Context's own getString member
import org.renverel.cineamo.system.extensions.getString as getLocalizedString
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingInputDto

/**
 * An empty attribute array is passed to the base view and initValues reads nothing, so no XML
 * attributes configure it.
 */
class CreateMovieRatingBottomSheetContent(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewCreateMovieRatingBottomSheetContentBinding>(context, intArrayOf(), attrs) {
    var movie: MovieDto? = null
        set(value) {
            field = value
            updateView()
        }

    var movieRating: MovieRatingDto? = null
        set(value) {
            field = value
            updateView()
        }

    var onRateMovieClick: ((movieRatingInput: MovieRatingInputDto) -> Unit)? = null

    override fun setupView(view: View) {
        ratingStars.maxRating = 10
        ratingStars.rating = currentRating

        // currentRating, not the stars view, is the value the submit button reads.
        ratingStars.onRatingChange = { rating -> currentRating = rating }

        buttonRateMovie.setOnClickListener {
            onRateMovieClick?.let {
                it(
                    MovieRatingInputDto().apply {
                        // Null when no rating exists yet, which the hosting sheet treats as a
                        // create.
                        id = movieRating?.id
                        rating = currentRating
                        headline = containerHeadline.text
                        text = containerText.text
                    }
                )
            }
        }

        // Runs once at construction, when movie and movieRating are still null, so the form starts
        // empty until the setters fire.
        updateView()
    }

    private fun updateView() {
        moviePoster.movie = movie

        // Negative or missing ratings show as zero stars: a rating of -2 or a null movieRating
        // yields 0, while 7 stays 7.
        val rating = movieRating?.let {
            if (it.rating > 0) {
                it.rating
            } else {
                0
            }
        } ?: 0

        ratingStars.rating = rating
        containerHeadline.setText(movieRating?.headline)
        containerText.setText(movieRating?.text)

        // The label follows the same id check that decides create versus update.
        val rateMovieButtonText = if (movieRating?.id == null) {
            context.getLocalizedString(R.string.rate_movie)
        } else {
            context.getLocalizedString(R.string.rate_movie_edit)
        }

        buttonRateMovie.setText(rateMovieButtonText)
    }

    private val moviePoster: MoviePoster
        get() = _binding.moviePoster

    private val ratingStars: RatingStarsOnWhiteBg
        get() = _binding.ratingStars

    private val containerHeadline: TextInputOnWhiteBg
        get() = _binding.containerHeadline

    private val containerText: TextInputOnWhiteBg
        get() = _binding.containerText

    private val buttonRateMovie: ButtonCyanFilledOnWhiteBg
        get() = _binding.buttonRateMovie

    private var currentRating = 0

    /**
     * Placed after the property declarations so currentRating is already assigned when setupView
     * reads it.
     */
    init {
        setupView(this)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewCreateMovieRatingBottomSheetContentBinding {
        // Inflates into this view with attachment forced on, ignoring the container and
        // attachToParent arguments.
        return ViewCreateMovieRatingBottomSheetContentBinding.inflate(
            inflater,
            this,
            true
        )
    }

    override fun initValues(typedArray: TypedArray) {
    }
}
