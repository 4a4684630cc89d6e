/*
 * Renders a movie's heading: a title, a dot-separated line of release year, age rating and genres,
 * and a "new" badge. Setting either `movie` or `title` re-runs `updateView`, which rebuilds every
 * part from both properties. Release data and the age rating use the device's default country. The
 * badge appears only when a parseable theatrical release date is within 7 days.
 */
package org.renverel.cineamo.custom.view.movieInfoHeader

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.badge.Badge
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.databinding.ViewMovieInfoHeaderBinding
import org.renverel.cineamo.system.extensions.DateExtension.Functions.fromString_yyyyMMdd
import org.renverel.cineamo.system.extensions.DateExtension.Functions.isWithinDays
import org.renverel.cineamo.system.extensions.getString as getAppString
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.util.helper.AgeRatingHelper

import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.currentLocale

class MovieInfoHeader(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewMovieInfoHeaderBinding>(context, intArrayOf(), attrs) {

    private val titleLabel: TextView get() = _binding.titleLabel
    private val releaseYearAndGenres: DotSeparatedLabel get() = _binding.releaseYearAndGenres
    private val badgeContainer: LinearLayout get() = _binding.badgeContainer
    private val badge: Badge get() = _binding.badge

    var movie: MovieDto? = null
        set(value) {
            field = value
            updateView()
        }

    var title: String? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        // The movie's localized title wins. The plain `title` property is used only when `movie`
        // is null or returns no title. For example, with `movie = null` and `title = "Dune"`, the
        // label shows "Dune".
        val title = movie?.getTitle(Locale.getDefault().currentLocale, null) ?: this.title
        val year = movie?.getReleaseYear(ReleaseDateType.THEATRICAL, Locale.getDefault().country)
        val rating = movie?.getAgeRating(ReleaseDateType.THEATRICAL, Locale.getDefault().country)
        // At most the first three genres are looked up as `tmdb_genre_<id>` resources, with the
        // genre's own name passed as the second argument. Any lookup that yields null is dropped,
        // so fewer than three can remain.
        val genres = movie?.genres?.let {
            it.take(3).mapNotNull { g ->
                context.getStringByName("tmdb_genre_${g.id}", g.name)
            }
        }

        titleLabel.text = title
        // Year, formatted age rating and genre text fill three fixed slots, and any slot may be
        // null when the movie or its data is missing.
        releaseYearAndGenres.parts = listOf(
            year,
            AgeRatingHelper.ageRatingFormatter(rating, Locale.getDefault().country),
            genres?.joinToString(", ")
        )
        // Visibility is decided from `parts` as read back from the label. The list just passed
        // always has three entries.
        releaseYearAndGenres.visibility = if (releaseYearAndGenres.parts.isEmpty()) GONE else VISIBLE

        // Show the "new" badge when the theatrical release date is within 7 days
        badgeContainer.visibility = GONE
        badge.visibility = GONE
        movie?.getReleaseDate(type = ReleaseDateType.THEATRICAL, Locale.getDefault().country)?.let { releaseDate ->
            fromString_yyyyMMdd(releaseDate)?.let { date ->
                val isRecent = date.isWithinDays(7)
                // When there is no theatrical date, or it fails to parse, neither branch runs. The
                // badge then stays hidden.
                if (isRecent) {
                    // The badge text is assigned only on this branch, just before the badge is
                    // shown.
                    badge.badgeText = context.getAppString(R.string.new_)
                    badgeContainer.visibility = VISIBLE
                    badge.visibility = VISIBLE
                } else {
                    badgeContainer.visibility = GONE
                    badge.visibility = GONE
                }
            }
        }
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewMovieInfoHeaderBinding {
        return ViewMovieInfoHeaderBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * The constructor passes an empty attribute array, so there are no custom XML attributes to
     * read here.
     */
    override fun initValues(typedArray: TypedArray) {
    }
}
