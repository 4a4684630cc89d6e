/*
 * Binds distributor movie list entries to poster tiles for the movie picker step, sized against
 * the RequestEditWizardMoviePickerFragment passed in as parent. Rows come from getViewBinding and
 * are wrapped by buildViewHolder, then loadView fills each one: poster or placeholder, localized
 * title, then a fixed-proportion size. Tile size depends on the fragment's measured view width, so
 * binding before that view is laid out yields zero-size tiles.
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
import org.renverel.cineamo.databinding.MoviePickerItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.request.wizard.RequestEditWizardMoviePickerFragment
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemDto

import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.currentLocale

class RequestMoviePickerAdapter(
    val parent: RequestEditWizardMoviePickerFragment,
    context: Context?,
    list: ArrayList<DistributorMovieListItemDto>
) :
    AbstractRecycleAdapter<MoviePickerItemBinding, DistributorMovieListItemDto, RequestMoviePickerAdapter.ViewHolder>(
        context,
        list
    ) {
    override fun buildViewHolder(rowViewBinding: MoviePickerItemBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * With no embedded movie the poster falls back to the placeholder and the title is set to
     * null, which clears it.
     */
    override fun loadView(viewHolder: ViewHolder, model: DistributorMovieListItemDto, position: Int) {
        val movie = model._embedded?.cineamoMovie?.toMovieDto();

        val coverImageUrl = movie?.getPosterImage(true, Locale.getDefault().language)
        if (coverImageUrl?.isNotEmpty() == true) {
            // Loading runs only with a non-null context. The poster URL doubles as the cache key,
            // and the fallback drawable serves as the placeholder.
            getContext()?.let {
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
        // The title uses the current locale from LocaleExtension, while the poster lookup above
        // passes only the default locale's language code.
        viewHolder.title.text = movie?.getTitle(Locale.getDefault().currentLocale, null);
        viewHolder.item.measure(0, 0)
        val currentWidth: Int = viewHolder.item.measuredWidth
        val currentHeight: Int = viewHolder.item.measuredHeight

        // Fixed 2:3 poster proportions relative to the fragment's width
        val targetWidth: Float = (parent.view?.measuredWidth ?: 0) / 1.5f
        // Example: a fragment width of 600 px gives a target width of 400 px and a height of 600
        // px. A missing fragment view counts as 0, giving a 0x0 tile.
        viewHolder.item.layoutParams.width = (targetWidth.toInt())
        viewHolder.item.layoutParams.height = (targetWidth * 3f / 2f).toInt()
    }

    /**
     * Inflation is delegated to the generated binding; the container and attachToParent flag are
     * passed through exactly as the base adapter supplies them.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): MoviePickerItemBinding {
        return MoviePickerItemBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Caches the binding's views so loadView can reach the poster, title and tile container
     * directly on every bind. rowView defaults to the binding root and is the view handed to
     * RecyclerView.
     */
    class ViewHolder(
        val rowViewBinding: MoviePickerItemBinding,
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
