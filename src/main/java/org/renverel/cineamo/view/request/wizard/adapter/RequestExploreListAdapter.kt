/*
 * Binds distributor movie list entries to poster tiles shown inside a
 * RequestDistributorMovieListsAdapter. AbstractRecycleAdapter inflates each row through
 * getViewBinding, wraps it with buildViewHolder, then calls loadView with the holder, its list
 * item and position. loadView resolves the embedded movie, shows its poster or a placeholder, sets
 * the title, and resizes the tile against the width of the view reached through parent.parent.
 * That view must already be measured when rows are bound.
 */
package org.renverel.cineamo.view.request.wizard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ExploreMovieListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemDto

import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.currentLocale

class RequestExploreListAdapter(
    val parent: RequestDistributorMovieListsAdapter,
    context: Context,
    list: ArrayList<DistributorMovieListItemDto>
) :
    AbstractRecycleAdapter<ExploreMovieListItemBinding, DistributorMovieListItemDto, RequestExploreListAdapter.ViewHolder>(
        context,
        list
    ) {
    override fun buildViewHolder(rowViewBinding: ExploreMovieListItemBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * The embedded movie may be missing at any level. In that case the URL and title stay null, so
     * the placeholder poster is shown and the title text is cleared.
     */
    override fun loadView(viewHolder: ViewHolder, model: DistributorMovieListItemDto, position: Int) {
        val movie = model._embedded?.cineamoMovie?.toMovieDto();

        val coverImageUrl = movie?.getPosterImage(true, Locale.getDefault().language)
        // Null and empty URLs both fall through to the placeholder. When no context is available,
        // no image call is made at all.
        if (coverImageUrl?.isNotEmpty() == true) {
            getContext()?.let {
                // The URL itself is used as the cache key, and the same drawable as the fallback
                // branch is passed as the placeholder.
                ImageLoader(context = it).load(
                    url = coverImageUrl,
                    imageView = viewHolder.cover,
                    cacheKey = coverImageUrl,
                    placeholder = R.drawable.im_poster_film
                )
            }
        } else {
            viewHolder.cover.setImageResourceOptimized(getContext(), R.drawable.im_poster_film)
        }
        viewHolder.title.text = movie?.getTitle(Locale.getDefault().currentLocale, null);
        // Scale the item to a fraction of the host view's width, keeping its measured aspect ratio
        viewHolder.item.measure(0, 0)
        // measure(0, 0) passes unspecified measure specs, so measuredWidth and measuredHeight are
        // the tile's natural layout size; their quotient is the aspect ratio kept below.
        val currentWidth: Float = viewHolder.item.measuredWidth.toFloat()
        val ratio: Float =
            viewHolder.item.measuredHeight.toFloat() / currentWidth

        // Example: a host width of 390 px gives a target of 300 px. With a natural 100x150 tile
        // the ratio is 1.5, so the height becomes 450 px. If the host view is null, the width
        // counts as 0 and the tile gets zero width.
        val targetWidth: Float = (parent.parent.view?.measuredWidth ?: 0) / 1.3f
        viewHolder.item.layoutParams.width = (targetWidth.toInt())
        viewHolder.item.layoutParams.height = (ratio * targetWidth).toInt()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ExploreMovieListItemBinding {
        return ExploreMovieListItemBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Keeps direct references to the binding's views so each bind reads fields instead of looking
     * the views up. rowView defaults to the binding root and is the view RecyclerView recycles.
     */
    class ViewHolder(
        val rowViewBinding: ExploreMovieListItemBinding,
        val rowView: View = rowViewBinding.root
    ) :
        RecyclerView.ViewHolder(rowView) {
        val item: RelativeLayout = rowViewBinding.item
        val selectionView: View = rowViewBinding.selectionView
        val cover: ImageView = rowViewBinding.moviePoster
        val bookmark: ImageView = rowViewBinding.bookmarkView
        val title: TextView = rowViewBinding.movieTitle
    }
}
