/*
 * Binds each ContentDto of the slider to a row holding a single MoviePoster, leaving inflation and
 * holder creation to the shared AbstractRecycleAdapter flow.
 */
package org.renverel.cineamo.view.home.rows.homeMoviesInCinemas

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.custom.view.moviePoster.MoviePoster
import org.renverel.cineamo.databinding.ListItemHorizontalMoviesSliderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.content.ContentDto

class HorizontalMoviesSliderAdapter(context: Context?, list: ArrayList<ContentDto>) :
    AbstractRecycleAdapter<ListItemHorizontalMoviesSliderBinding, ContentDto, HorizontalMoviesSliderAdapter.ViewHolder>(
        context,
        list
    ) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemHorizontalMoviesSliderBinding =
        ListItemHorizontalMoviesSliderBinding.inflate(inflater, container, attachToParent)

    override fun buildViewHolder(rowViewBinding: ListItemHorizontalMoviesSliderBinding): ViewHolder =
        ViewHolder(rowViewBinding)

    override fun loadView(viewHolder: ViewHolder, model: ContentDto, position: Int) {
        // The poster receives the content's embedded movie, or null when there is none; the
        // slider's snap callback later reads this movie back from the poster.
        viewHolder.moviePoster.movie = model._embedded?.cineamoMovie
    }

    /**
     * rowView defaults to the binding root, which becomes the holder's item view.
     */
    class ViewHolder(val rowViewBinding: ListItemHorizontalMoviesSliderBinding, val rowView: View = rowViewBinding.root) :
        RecyclerView.ViewHolder(rowView) {

        val moviePoster: MoviePoster = rowViewBinding.moviePoster
    }
}
