/*
 * Shows movie search results as poster cells, loading a w185 poster for the device language or,
 * when there is no path or the load fails, showing the placeholder drawable with the localized
 * title. The base adapter inflates each row through getViewBinding, wraps it with buildViewHolder,
 * then calls loadView for each position. When parentView is set, each cell is resized to a third
 * of the parent's width while keeping its height-to-width ratio.
 */
package org.renverel.cineamo.view.request.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ItemSearchResultBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.constants.TmdbConstants
import org.renverel.cineamoMp.util.helper.MovieImageOptions
import org.renverel.cineamo.system.extensions.LocaleExtension

/**
 * Custom RequestSearchResultAdapter
 *
 * Custom ListAdapter for movie search results
 */
class RequestSearchResultAdapter(
    context: Context?,
    list: ArrayList<MovieDto>
) : AbstractRecycleAdapter<ItemSearchResultBinding, MovieDto, RequestSearchResultAdapter.ViewHolder>(
    context,
    list
) {
    /**
     * Must be assigned before binding for the resize in loadView to run; while it is null, cells
     * keep the size from their layout.
     */
    var parentView: RecyclerView? = null
    // VIEW HOLDER
    class ViewHolder(
        val rowViewBinding: ItemSearchResultBinding, 
        val rowView: View = rowViewBinding.root
        ) : RecyclerView.ViewHolder(rowView)
    {
        val cover: ImageView = rowViewBinding.itemSearchCover
        val title: TextView = rowViewBinding.itemSearchTitle
        val movieContainer: ConstraintLayout = rowViewBinding.itemSearchListContainer
    }

    override fun buildViewHolder(rowViewBinding: ItemSearchResultBinding):ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(
        viewHolder: ViewHolder,
        model: MovieDto,
        position: Int
    ) {
        val posterPath = model.getPosterImage(
            true,
            Locale.getDefault().language,
            MovieImageOptions(
                null,
                TmdbConstants.TMDB_IMAGE_RESOLUTION.TMDB_IMAGE_PATH_W185
            )
        )

        // A null or empty path skips the loader and goes straight to the fallback.
        if (!posterPath.isNullOrEmpty()) {
            getContext()?.let {
                // On success the title is hidden, because a recycled holder may still show the
                // title from an earlier fallback binding.
                ImageLoader(it).load(
                    posterPath,
                    viewHolder.cover,
                    posterPath,
                    placeholder = R.drawable.im_poster_film_with_title,
                    onLoadFinished = { success ->
                        if (success) viewHolder.title.visibility = View.GONE
                        if (!success) {
                            // A failed load ends in the same state as having no path: placeholder
                            // image with the title visible.
                            showFallbackPoster(viewHolder, model)
                        }
                    }
                )
            }
        } else {
            showFallbackPoster(viewHolder, model)
        }

        // resize considering ratio
        if (parentView != null) {
            // The ratio is read from the current params before they are overwritten; a 300 high by
            // 200 wide container gives 1.5, so in a 1080 wide parent the cell becomes 360 wide and
            // 540 high.
            val imageContainerRatio: Float =
                (viewHolder.movieContainer.layoutParams.height / viewHolder.movieContainer.layoutParams.width.toFloat())
            val elementWidth = (parentView!!.width / 3.0f)
            viewHolder.movieContainer.layoutParams.width = elementWidth.toInt()
            viewHolder.movieContainer.layoutParams.height = (imageContainerRatio * elementWidth).toInt()
        }
    }

    /**
     * Sets the title for the current locale, makes it visible and shows the placeholder drawable
     * in the cover.
     */
    private fun showFallbackPoster(viewHolder: ViewHolder, model: MovieDto) {
        viewHolder.title.text = model.getTitle(
            LocaleExtension.getCurrentLocale(Locale.getDefault()),
            null
        )
        viewHolder.title.visibility = View.VISIBLE
        viewHolder.cover.setImageResourceOptimized(getContext(), R.drawable.im_poster_film_with_title)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ItemSearchResultBinding {
        return ItemSearchResultBinding.inflate(inflater, container, attachToParent)
    }
}
