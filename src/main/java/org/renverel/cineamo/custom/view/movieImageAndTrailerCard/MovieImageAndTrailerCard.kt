/*
 * Shows a backdrop and a poster image for either a movie or a showing. Assigning movie or showing
 * redraws at once, and setupView draws once more when the view is set up. The images come from the
 * first source found: the movie embedded in the showing, then the movie property, then the
 * showing's event-request image URL, then the showing's own image URL. When there is no poster
 * URL, the poster and the overlays drawn with it are hidden.
 */
package org.renverel.cineamo.custom.view.movieImageAndTrailerCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMovieImageAndTrailerCardBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto

class MovieImageAndTrailerCard(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewMovieImageAndTrailerCardBinding>(context, intArrayOf(), attrs) {

    /**
     * If both properties are set, the showing's embedded movie wins, whatever the order in which
     * they were assigned.
     */
    var movie: MovieDto? = null
        set(value) {
            field = value
            updateView()
        }

    var showing: ShowingDto? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Asks for images in the device's language code, for example "en". With neither movie nor
     * showing set, nothing is changed.
     */
    private fun updateView() {
        (showing?._embedded?.cineamoMovie?.toMovieDto() ?: movie)?.let {
            setBackdropImage(it.getBackdropImage(true, Locale.getDefault().language))
            setPosterImage(it.getPosterImage(true, Locale.getDefault().language))
        } ?: showing?.let { showing ->
            setBackdropImage(showing._embedded?.eventRequest?.imageUrl ?: showing.imageUrl)
            // With no movie, the same URL is used for both backdrop and poster.
            setPosterImage(showing._embedded?.eventRequest?.imageUrl ?: showing.imageUrl)
        }
    }

    private fun setBackdropImage(imageUrl: String?) {
        // A null URL shows the placeholder drawable straight away instead of calling the loader.
        if (imageUrl != null) {
            ImageLoader(context).load(
                imageUrl,
                _binding.backdropImage,
                imageUrl,
                placeholder = R.drawable.im_backdrop_film
            )
        } else {
            _binding.backdropImage.setImageResourceOptimized(context, R.drawable.im_backdrop_film)
        }
    }

    private fun setPosterImage(imageUrl: String?) {
        if (imageUrl != null) {
            ImageLoader(context).load(
                imageUrl,
                _binding.posterImage,
                imageUrl,
                placeholder = R.drawable.im_poster_film
            )
            // The inset and the gradient are only shown when there is a poster to go with them.
            _binding.backdropInsetView.visibility = VISIBLE
            _binding.horizontalGradient.visibility = VISIBLE
            _binding.posterImage.visibility = VISIBLE
        } else {
            _binding.posterImage.setImageResourceOptimized(context, R.drawable.im_poster_film)
            // Without a poster URL, the poster and its overlays are hidden, so only the backdrop
            // stays visible.
            _binding.backdropInsetView.visibility = GONE
            _binding.horizontalGradient.visibility = GONE
            _binding.posterImage.visibility = GONE
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): ViewMovieImageAndTrailerCardBinding {
        return ViewMovieImageAndTrailerCardBinding.inflate(inflater, container, attach)
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun setupView(root: View) {
        // Draws whatever movie or showing was already assigned by the time the view is set up.
        updateView()
    }

}
