/*
 * Shows one movie as a card with a backdrop image, a localized title and an info line holding the
 * theatrical release year and up to three genres. Assigning movie redraws at once, and setupView
 * redraws from the movie held then. With no movie, neither call changes the view.
 */
package org.renverel.cineamo.custom.view.smallMovieCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.databinding.ViewSmallMovieCardBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType

import org.renverel.cineamo.system.extensions.LocaleExtension

class SmallMovieCard(
    context: Context,
    attrs: AttributeSet?
) : CustomView<ViewSmallMovieCardBinding>(context, intArrayOf(), attrs) {
    private val movieImage: ImageView
        get() = _binding.movieImage
    private val movieTitleLabel: TextView
        get() = _binding.movieTitleLabel
    private val movieInfoLabel: DotSeparatedLabel
        get() = _binding.movieInfoLabel

    /**
     * Setting null keeps the previous content, since updateView does nothing without a movie.
     */
    var movie: MovieDto? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        movie?.also { movie ->
            val backdropPath = movie.getBackdropImage(true, Locale.getDefault().language)

            // Both null and empty paths skip loading and show the film placeholder directly.
            if (backdropPath?.isNotEmpty() == true) {
                ImageLoader(context).load(
                    url = backdropPath,
                    imageView = movieImage,
                    cacheKey = backdropPath,
                    placeholder = R.drawable.im_backdrop_film,
                )
            } else {
                movieImage.setImageResourceOptimized(
                    context = context,
                    resId = R.drawable.im_backdrop_film,
                )
            }

            // The title locale comes from LocaleExtension rather than from the raw language code
            // used for the backdrop.
            movieTitleLabel.text = movie.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)

            // Only the first three genres are used. For ids 28, 12, 16 and 35, the keys are
            // tmdb_genre_28, tmdb_genre_12 and tmdb_genre_16. genre.name is the fallback, and
            // mapNotNull drops any lookup that still yields null. No genres gives an empty list.
            val genres: List<String> = movie.genres?.take(3)?.mapNotNull { genre ->
                val key = "tmdb_genre_${genre.id}"
                context.getStringByName(key, genre.name)
            } ?: listOf()

            // The release year uses the device country. Genres are joined with commas, so an empty
            // genre list gives an empty second part.
            movieInfoLabel.setParts(
                parts = listOf(
                    movie.getReleaseYear(
                        type = ReleaseDateType.THEATRICAL,
                        country = Locale.getDefault().country,
                    ),
                    genres.joinToString(", "),
                ),
            )
        }
    }

    /**
     * No XML attributes are read.
     */
    override fun initValues(typedArray: TypedArray) {}

    /**
     * Draws any movie that was assigned before the view was set up.
     */
    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewSmallMovieCardBinding {
        return ViewSmallMovieCardBinding.inflate(inflater, container, attachToParent)
    }
}
