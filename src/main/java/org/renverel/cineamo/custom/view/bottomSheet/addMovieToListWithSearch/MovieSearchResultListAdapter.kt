/*
 * Renders movie search results as rows, each with a poster, a localized title and a dot-separated
 * line of release year and genres. The base adapter builds the row binding through getViewBinding,
 * wraps it with buildViewHolder, and calls loadView for each model in the list.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToListWithSearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Locale

import org.renverel.cineamo.databinding.ListItemMovieSearchResultListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType

import org.renverel.cineamo.system.extensions.LocaleExtension

class MovieSearchResultListAdapter(context: Context?, list: ArrayList<MovieDto>) : AbstractRecycleAdapter<ListItemMovieSearchResultListBinding, MovieDto, MovieSearchResultListAdapter.ViewHolder>(context, list) {

    override fun buildViewHolder(rowViewBinding: ListItemMovieSearchResultListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: MovieDto, position: Int) {
        viewHolder.moviePoster.movie = model
        // The title is picked for the locale that LocaleExtension.getCurrentLocale returns for the
        // device default locale.
        viewHolder.title.text = model.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)
        // At most the first three genres are shown. Each is looked up as a string resource named
        // from its id, so id 28 gives tmdb_genre_28, and the API name is the fallback. With a null
        // context mapNotNull drops every genre, and null genres give an empty list.
        val genres = model.genres?.take(3)?.mapNotNull {
            getContext()?.getStringByName("tmdb_genre_${it.id}", it.name)
        } ?: emptyList()
        // The year comes from the theatrical release date for the device's country, and the genres
        // are joined with commas into a single part.
        viewHolder.movieInfoLabel.setParts(
                listOf(
                        model.getReleaseYear(ReleaseDateType.THEATRICAL, Locale.getDefault().country),
                        genres.joinToString(", ")
                )
        )
    }

    private fun showFallbackPoster(viewHolder: ViewHolder, model: MovieDto) {
        viewHolder.title.text = model.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)
        viewHolder.title.visibility = View.VISIBLE
        viewHolder.moviePoster.movie = model
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ListItemMovieSearchResultListBinding.inflate(inflater, container, attachToParent)

    class ViewHolder(val rowViewBinding: ListItemMovieSearchResultListBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
        val moviePoster = rowViewBinding.moviePoster
        val title = rowViewBinding.movieSearchItemTitle;
        val movieInfoLabel = rowViewBinding.movieInfoLabel;
    }
}
