/*
 * Displays the current user's own rating for a movie as stars, an optional headline and text, an
 * add or edit button and a delete button, and reports the chosen star value back through
 * callbacks. Assigning movieRatingMe seeds a pending star value. Every change to that value or to
 * either callback re-runs updateView, which rebinds the texts, the visibilities and all listeners
 * from scratch.
 */
package org.renverel.cineamo.custom.view.rateMovieCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly
import org.renverel.cineamo.custom.view.ratingStars.RatingStars
import org.renverel.cineamo.databinding.ViewRateMovieCardBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto

class RateMovieCard(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewRateMovieCardBinding>(context, intArrayOf(), attrs) {
    override fun initValues(typedArray: TypedArray) {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRateMovieCardBinding {
        return ViewRateMovieCardBinding.inflate(inflater, container, attachToParent)
    }

    override fun setupView(view: View) {
        updateView()
    }

    private val ratingStars: RatingStars
        get() = _binding.ratingStars
    private val meRatingHeadlineAndTextContainer: LinearLayout
        get() = _binding.meRatingHeadlineAndTextContainer
    private val meRatingHeadline: TextView
        get() = _binding.meRatingHeadline
    private val meRatingText: TextView
        get() = _binding.meRatingText
    private val addMovieRatingButton: ButtonTextOnly
        get() = _binding.addMovieRatingButton
    private val deleteMovieRatingButton: ButtonTextOnly
        get() = _binding.deleteMovieRatingButton

    var movieRatingMe: MovieRatingDto? = null
        set(value) {
            field = value
            // Resetting the pending value here discards any stars picked but not yet submitted.
            // Its setter triggers the redraw, so movieRatingMe needs no updateView call of its
            // own.
            currentRating = value?.rating
        }
    /**
     * Holds the star value the user has picked but not yet submitted; null means nothing is
     * pending.
     */
    private var currentRating: Int? = null
        set(value) {
            field = value
            updateView()
        }
    var onMovieRatingSubmit: (rating:Int?) -> Unit = {}
        set(value) {
            field = value
            updateView()
        }

    var onMovieRatingDelete: () -> Unit = {}
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        // Detaches the old listener first so that, should RatingStars report programmatic changes,
        // assigning rating below cannot write back into currentRating and re-enter updateView.
        ratingStars.onRatingChange = {}
        // Falls back to the stored rating only while nothing is pending.
        ratingStars.rating = currentRating ?: movieRatingMe?.rating
        val headline = movieRatingMe?.headline
        meRatingHeadline.text = headline
        meRatingHeadline.visibility =
            if (headline.isNullOrEmpty()) View.GONE else View.VISIBLE
        val movieText = movieRatingMe?.text
        meRatingText.text = movieText
        meRatingText.visibility =
            if (movieText.isNullOrEmpty()) View.GONE else View.VISIBLE
        meRatingHeadlineAndTextContainer.visibility =
            if (headline.isNullOrEmpty() && movieText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Switches to the edit wording once any stored rating exists, even one without an id.
        addMovieRatingButton.setText(if(movieRatingMe == null) getString(context, R.string.rate_movie) else getString(context, R.string.rate_movie_edit))
        // Delete is offered only for a rating that carries an id.
        deleteMovieRatingButton.visibility = if (movieRatingMe?.id == null) View.GONE else View.VISIBLE
        // Star values are truncated to whole numbers, so 3.5 becomes 3, and each change redraws
        // the card through currentRating's setter.
        ratingStars.onRatingChange = { ratingFloat ->
            currentRating = ratingFloat.toInt()
        }
        addMovieRatingButton.setOnClickListener {
            // Passes null when no stars are selected and no stored rating exists.
            onMovieRatingSubmit(currentRating)
        }
        deleteMovieRatingButton.setOnClickListener {
            onMovieRatingDelete()
        }
    }
}
