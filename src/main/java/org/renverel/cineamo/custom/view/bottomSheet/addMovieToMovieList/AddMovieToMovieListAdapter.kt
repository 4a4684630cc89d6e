/*
 * Binds each of the user's movie lists as a row with a name, a backdrop image, a public label with
 * a movie count, and a checkbox. A row first shows a zero count. It then requests the list's items
 * on mainScope and fills in the image and real count once the response comes back on the UI
 * thread. Both async results, the items and the movie-membership check, are dropped when the
 * holder's adapterPosition no longer matches the bound position. The checkbox is reset on every
 * bind and is only checked when the bottom sheet's movie is already in that list.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ListItemAddMovieToMovieListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.getQuantityString
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.util.helper.UserMovieListHelper

/**
 * parent supplies the hosting activity, the parent fragment and the application controller used
 * for the item request and the membership check.
 */
class AddMovieToMovieListAdapter(context: Context?, parent: UserMovieListList, list: ArrayList<UserMovieListDto>) : AbstractRecycleAdapter<ListItemAddMovieToMovieListBinding, UserMovieListDto, AddMovieToMovieListAdapter.ViewHolder>(context, list) {

    val parent: UserMovieListList = parent

    override fun buildViewHolder(rowViewBinding: ListItemAddMovieToMovieListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: UserMovieListDto, position: Int) {
        // Shows zero movies until the list items have been loaded
        getContext()?.let { context ->
            viewHolder.infoLabel.setStyledParts(
                    listOf(
                            DotSeparatedLabelPart(
                                    text = context.getString(R.string.public_label),
                                    textColor = ContextCompat.getColor(context, R.color.colorDarkGrey),
                                    icon = R.drawable.ic_public_16pt
                            ),
                            DotSeparatedLabelPart(
                                    text = context.getQuantityString(R.plurals.n_movies, 0, 0),
                                    textColor = ContextCompat.getColor(context, R.color.colorDarkGrey)
                            )
                    )
            )
        }

        // The request finishes after binding, so the holder may have been recycled for another
        // position by then. The position check drops such stale results instead of writing one
        // list's poster and count into another list's row.
        getFirstTenUserMovieListItems(model) { userMovieListItemList ->
            if (viewHolder.adapterPosition != position) return@getFirstTenUserMovieListItems
            // The list image is the backdrop of the first item's movie, in the device language. A
            // null at any step of the chain, including a failed request, leaves posterUrl null.
            val posterUrl = userMovieListItemList?._embedded?.userMovieListItems?.firstOrNull()?._embedded?.cineamoMovie?.getBackdropImage(true, Locale.getDefault().language)
            if (!posterUrl.isNullOrEmpty()) {
                val imageLoader = getContext()?.let { ImageLoader(it) }
                // The URL also serves as the cache key. A load error falls back to the same film
                // backdrop drawable used when there is no URL.
                imageLoader?.load(
                        url = posterUrl,
                        imageView = viewHolder.userMovieListImage,
                        cacheKey = posterUrl,
                        errorImage = R.drawable.im_backdrop_film
                )
            } else {
                viewHolder.userMovieListImage.setImageResourceOptimized(getContext(), R.drawable.im_backdrop_film)
            }

            getContext()?.let { context ->
                val total = userMovieListItemList?._total_items ?: 0
                viewHolder.infoLabel.setStyledParts(
                        listOf(
                                DotSeparatedLabelPart(
                                        text = context.getString(R.string.public_label),
                                        textColor = ContextCompat.getColor(context, R.color.colorDarkGrey),
                                        icon = R.drawable.ic_public_16pt
                                ),
                                DotSeparatedLabelPart(
                                        text = context.getQuantityString(R.plurals.n_movies, total, total),
                                        textColor = ContextCompat.getColor(context, R.color.colorDarkGrey)
                                )
                        )
                )
            }
        }

        // Lists with an empty name show the default list name. With no context the text becomes
        // null.
        viewHolder.userMovieListNameLabel.text = model.name.ifEmpty { getContext()?.getString(R.string.default_movie_list) }

        // The checkbox is set only when the parent fragment is the bottom sheet content fragment
        // holding a movie. Otherwise it stays unchecked.
        viewHolder.checked = false
        // The reset above clears a recycled holder's check mark before the async lookup. movie is
        // null whenever the parent's parent fragment is not the bottom sheet content fragment.
        val movie = (parent.parentFragment as? AddMovieToMovieListBottomSheetContentFragment)?.movie
        if(movie != null) {
            // The helper reports the lists that hold the movie. This row is checked when any of
            // them has the same id as its model, and only if the holder still shows this position.
            UserMovieListHelper.checkIfMovieExistsInLists(parent.applicationController, movie) {
                if (viewHolder.adapterPosition == position) {
                    viewHolder.checked = it.any { userMovieList -> userMovieList.id == model.id }
                }
            }
        }
    }

    /**
     * Requests the items of one user movie list, filtered by its id, and passes the response to
     * callback on the UI thread, or null on error. If stackActivity or parentFragment is null,
     * callback is never invoked, so the row keeps its zero-count label.
     */
    private fun getFirstTenUserMovieListItems(userMovieList: UserMovieListDto, callback: (userMovieListItemList: HalResponse<UserMovieListItemList>?) -> Unit) {
        val activity = parent.stackActivity;
        if (activity != null) {
            mainScope.launch {
                activity.applicationController.apiUserMovieListItemRepository.get(
                        parameters = UrlQueryParameters(
                                listOf(UrlQueryParameter(UrlQueryParameterKey.UserMovieListId, value = userMovieList.id))
                        ),
                        apiResultHandler = ApiResultHandler.createPagination({ userMovieListItemList ->
                            parent.parentFragment?.runOnUiThread {
                                callback(userMovieListItemList)
                            }
                        }) { _, _ ->
                            parent.parentFragment?.runOnUiThread {
                                callback(null)
                            }
                        }
                )
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ListItemAddMovieToMovieListBinding.inflate(inflater, container, attachToParent)

    /**
     * checked reads and writes the checkbox directly, so it keeps no state of its own.
     */
    class ViewHolder(val rowViewBinding: ListItemAddMovieToMovieListBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
        val userMovieListImage = rowViewBinding.userMovieListImage
        val userMovieListNameLabel = rowViewBinding.userMovieListNameLabel
        val infoLabel = rowViewBinding.infoLabel
        val checkbox = rowViewBinding.checkbox
        var checked: Boolean
            get() = checkbox.isChecked
            set(state) {
                checkbox.isChecked = state
            }
    }
}
