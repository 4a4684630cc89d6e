/*
 * Shows a movie poster image inside a rounded card, with the movie's title beneath or over it.
 * Assigning `movie` or `mCornerRadius` re-runs `updateView`, which reapplies the radius and title
 * and reloads the image. The radius can also come from the `mp_cornerRadius` XML attribute, and
 * otherwise defaults to 8dp.
 */
package org.renverel.cineamo.custom.view.moviePoster

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMoviePosterBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamoMp.api.models.movie.MovieDto

import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.currentLocale

class MoviePoster(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewMoviePosterBinding>(context, R.styleable.MoviePoster, attrs) {

    private val cardView: MaterialCardView get() = _binding.cardView
    /**
     * Exposed directly, but `updateView` overwrites the image and title text on every update.
     */
    val moviePoster: ImageView get() = _binding.moviePoster
    val movieTitle: TextView get() = _binding.movieTitle

    /**
     * Stored in pixels, because `updateView` applies it unchanged to the card's radius. The
     * default converts 8dp to px.
     */
    var mCornerRadius: Int = _dpToPx(8f)
        set(value) {
            field = value
            updateView()
        }

    var movie: MovieDto? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        cardView.radius = mCornerRadius.toFloat()
        movieTitle.text = movie?.getTitle(Locale.getDefault().currentLocale, null)
        // Asks for the poster in the device language, falling back to the backdrop. A null path
        // shows the bundled placeholder. The same drawable is the error image for failed loads,
        // and the path doubles as the cache key.
        movie?.getPosterImage(useBackdropAsFallback = true, lang = Locale.getDefault().language)?.let { imgPath ->
            ImageLoader(context).load(
                url = imgPath,
                imageView = moviePoster,
                cacheKey = imgPath,
                errorImage = R.drawable.im_poster_film,
            )
        } ?: moviePoster.setImageResourceOptimized(context, R.drawable.im_poster_film)
    }

    override fun initValues(typedArray: TypedArray) {
        // Keeps the current value when the attribute is absent. The assignment goes through the
        // setter, so the view re-renders.
        mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.MoviePoster_mp_cornerRadius, mCornerRadius)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewMoviePosterBinding {
        return ViewMoviePosterBinding.inflate(inflater, container, attachToParent)
    }
}
