/*
 * Shows movie search results as list rows. Each row has a poster, a title for the current locale,
 * and a dot-separated info line. That line holds the theatrical release year, a formatted age
 * rating and up to three genre names. The year and rating are looked up for the default locale's
 * country. getViewBinding, buildViewHolder and loadView divide inflating, holding and filling a
 * row in the same way as the other list adapters.
 */
package org.renverel.cineamo.view.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Locale
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster
import org.renverel.cineamo.databinding.ListItemMovieSearchResultListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.util.helper.AgeRatingHelper
import org.renverel.cineamo.system.extensions.LocaleExtension

class MovieSearchAdapter(
    context: Context?,
    list: ArrayList<MovieDto>
) : AbstractRecycleAdapter<ListItemMovieSearchResultListBinding, MovieDto, MovieSearchAdapter.ViewHolder>(
    context,
    list
) {
    override fun buildViewHolder(rowViewBinding: ListItemMovieSearchResultListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(
        viewHolder: ViewHolder,
        model: MovieDto,
        position: Int
    ) {

        // The country code of the default locale, for example "DE", selects which country's
        // theatrical release year and age rating are read.
        val country = java.util.Locale.getDefault().country

        val releaseYearTheatrical = model.getReleaseYear(ReleaseDateType.THEATRICAL, country)
        val ageRating = model.getAgeRating(ReleaseDateType.THEATRICAL, country)

        // Takes the first three genres and resolves each through a string resource named
        // "tmdb_genre_" plus its id, falling back to the genre's own name. For example, id 28
        // looks up "tmdb_genre_28". A null context or null genres leave genresString null.
        val genresString = getContext()?.let { c -> model.genres?.take(3)?.mapNotNull {
            c.getStringByName(
                "tmdb_genre_" + it.id, defString = it.name) } }

        // The poster view receives the whole movie model.
        viewHolder.moviePoster.movie = model
        viewHolder.title.text = model.getTitle(
            with(LocaleExtension.Functions) { java.util.Locale.getDefault().getCurrentLocale() },
            null
        )

        // The parts are ordered as year, formatted rating, then genres joined by ", ", for example
        // "Action, Drama"; any of them can be null.
        viewHolder.movieInfoLabel.setParts(listOf(
            releaseYearTheatrical,
            AgeRatingHelper.ageRatingFormatter(ageRating, java.util.Locale.getDefault().country),
            genresString?.joinToString(", "),

        ))
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemMovieSearchResultListBinding {
        return ListItemMovieSearchResultListBinding.inflate(inflater, container, attachToParent)
    }

    // Describes an item view and its place within the RecyclerView
    class ViewHolder(
        val rowViewBinding: ListItemMovieSearchResultListBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val moviePoster: MoviePoster = rowViewBinding.moviePoster
        val title: TextView = rowViewBinding.movieSearchItemTitle
        val movieInfoLabel: org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel = rowViewBinding.movieInfoLabel
    }
}
