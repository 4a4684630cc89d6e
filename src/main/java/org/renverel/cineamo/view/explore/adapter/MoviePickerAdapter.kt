/*
 * Shows distributor movie list items as picker rows with a poster, a title and a bookmark toggle.
 * getViewBinding and buildViewHolder give the base class its inflated rows and holders, and
 * loadView fills one row for each model. loadView sizes the row from the parent fragment's
 * measured width. It then asks the user movie list repository in the background whether the movie
 * is already saved, and paints the bookmark icon on the UI thread.
 */
package org.renverel.cineamo.view.explore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.MoviePickerItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.explore.MoviePickerFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

import org.renverel.cineamo.system.extensions.LocaleExtension

/**
 * The fragment gives the row width, the coroutine scope, the application controller with its
 * repositories, and the save-for-later action.
 */
class MoviePickerAdapter(
    val parentFragment: MoviePickerFragment,
    list: ArrayList<DistributorMovieListItemDto>
) :
    AbstractRecycleAdapter<MoviePickerItemBinding, DistributorMovieListItemDto, MoviePickerAdapter.ViewHolder>(parentFragment.context, list) {

    /**
     * Caches the binding's subviews so that loadView does not look them up again on each bind.
     */
    class ViewHolder(
        val rowViewBinding: MoviePickerItemBinding,
        val rowView: View = rowViewBinding.root,
    ) : RecyclerView.ViewHolder(rowView) {
        val item = rowViewBinding.item
        val selectionView = rowViewBinding.selectionView
        val cover = rowViewBinding.moviePoster
        val bookmark = rowViewBinding.bookmarkView
        val title = rowViewBinding.movieTitle
    }

    override fun buildViewHolder(rowViewBinding: MoviePickerItemBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: DistributorMovieListItemDto, position: Int) {
        // When no embedded movie is present, movieDto is null, so the row shows the placeholder
        // poster and an empty title.
        val movieDto = model._embedded?.cineamoMovie?.toMovieDto()

        val posterUrl = movieDto?.getPosterImage(true, Locale.getDefault().language)
        if (posterUrl != null) {
                // When the context is null, no image is loaded and the cover keeps whatever it
                // showed before.
                getContext()?.let { context ->
                    ImageLoader(context).load(
                        url = posterUrl,
                        imageView = viewHolder.cover,
                        cacheKey = posterUrl,
                        placeholder = R.drawable.im_poster_film
                    )
                }
        } else viewHolder.cover.setImageResourceOptimized(getContext(), R.drawable.im_poster_film)

        viewHolder.title.text = movieDto?.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null) ?: ""

        // Resize to two thirds of the parent width with a 2:3 aspect ratio
        viewHolder.item.measure(0, 0)
        val rootHeight = viewHolder.item.measuredHeight
        val rootWidth = viewHolder.item.measuredWidth
        // If the fragment's view is 1080 px wide, the row becomes 720 px wide and 1080 px tall. If
        // there is no view, both sizes become 0.
        val newWidth = (parentFragment.view?.measuredWidth ?: 0) / 1.5f
        viewHolder.item.layoutParams.width = newWidth.toInt()
        viewHolder.item.layoutParams.height = (newWidth * 3 / 2).toInt()

        // Show whether the movie is already in one of the user's lists
        viewHolder.bookmark.tag = model._embedded?.cineamoMovie?.cineamoId
        model._embedded?.cineamoMovie?.cineamoId?.let {
            checkMovieExistsInAnyUserMovieList(it) { lists ->
                if (viewHolder.bookmark.tag == it) updateBookmarkIcon(viewHolder, lists.isNotEmpty())
            }
        }

        viewHolder.bookmark.setOnClickListener {
            // The fragment's save action reports the resulting bookmark state as a Boolean, and
            // the icon is updated from it.
            parentFragment.onSaveForLaterClick(model) {
                updateBookmarkIcon(viewHolder, it)
            }
        }
    }

    private fun updateBookmarkIcon(viewHolder: ViewHolder, isBookmarked: Boolean) {
        if (isBookmarked) viewHolder.bookmark.setImageResource(R.drawable.ic_bookmark_active_rounded)
        else viewHolder.bookmark.setImageResource(R.drawable.ic_bookmark_inactive_rounded)
    }

    /**
     * Without a signed-in user this returns before querying, and the callback is never called. The
     * request filters by user id and movie id. The failure handler does nothing, so the callback
     * runs only on success.
     */
    private fun checkMovieExistsInAnyUserMovieList(movieId: String, callback: (List<Int>) -> Unit) {
        val userId = parentFragment.applicationController.dataService.user?.id ?: return
        parentFragment.mainScope.launch(Dispatchers.IO) {
            parentFragment.applicationController.apiUserMovieListRepository.get(
                parameters = UrlQueryParameters(
                    listOf(
                        UrlQueryParameter(UrlQueryParameterKey.UserId, userId),
                        UrlQueryParameter(UrlQueryParameterKey.CineamoMovieId, movieId)
                    )
                ),
                apiResultHandler = ApiResultHandler.createPagination(
                    { result ->
                        parentFragment.runOnUiThread {
                            // Passes the ids of the matching lists. A missing embedded section
                            // gives an empty list, which shows the inactive icon.
                            callback(
                                result._embedded?.userMovieLists?.map { it.id } ?: emptyList()
                            )
                        }
                    },
                    { _, _ -> }
                )
            )
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        MoviePickerItemBinding.inflate(inflater, container, attachToParent)

}
