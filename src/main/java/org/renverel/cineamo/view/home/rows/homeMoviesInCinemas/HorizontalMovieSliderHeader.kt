/*
 * Shows the title, release year and up to three genres of one focused movie, plus play and
 * bookmark buttons. Assigning movie redraws the labels at once, and setupView draws them again
 * after wiring the buttons. Button taps hand the current movie to the matching callback.
 */
package org.renverel.cineamo.view.home.rows.homeMoviesInCinemas

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import java.util.Locale
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.databinding.ViewHorizontalMovieSliderHeaderBinding
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamo.system.extensions.LocaleExtension

class HorizontalMovieSliderHeader(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewHorizontalMovieSliderHeaderBinding>(context, intArrayOf(), attrs) {

    /**
     * Every assignment, null included, reruns updateView; with null the title and both info parts
     * become null.
     */
    var movie: MovieDto? = null // <- focused movie
        set(value) {
            field = value

            updateView()
        }

    var onPlayButtonClick: ((MovieDto) -> Unit)? = null
    var onBookmarkButtonClick: ((MovieDto) -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalMovieSliderHeaderBinding =
        ViewHorizontalMovieSliderHeaderBinding.inflate(inflater, container, attachToParent)

    override fun initValues(typedArray: TypedArray) {}

    override fun setupView(view: View) {
        // The tap is dropped when either the callback or the movie is null.
        playButton.setOnClickListener {
            onPlayButtonClick?.let { movie?.let(it) }
        }
        bookmarkButton.setOnClickListener {
            onBookmarkButtonClick?.let { movie?.let(it) }
        }

        updateView()
    }

    private fun updateView() {
        movieTitle.text = movie?.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)
        val year = movie?.getReleaseYear(ReleaseDateType.THEATRICAL, Locale.getDefault().country)

        // Only the first three genres are kept; each label comes from a string resource named
        // after the genre id, e.g. tmdb_genre_28, with the API name passed alongside.
        val genres = movie?.genres
            ?.take(3)
            ?.map { context.getStringByName("tmdb_genre_${it.id}", it.name) }

        // Year and genre text are separate parts of the label; either may be null when data is
        // missing.
        movieInfo.setParts(listOf(year, genres?.joinToString(", ")))
    }

    val movieTitle: TextView
        get() = _binding.movieTitle
    val movieInfo: DotSeparatedLabel
        get() = _binding.movieInfo
    val playButton: ImageButton
        get() = _binding.playButton
    val bookmarkButton: ImageButton
        get() = _binding.bookmarkButton
}
