/*
 * Binds distributor movie list cards, each showing a list title, a distributor logo or name, and a
 * poster. The poster starts as a placeholder. A background request then fetches the list's items
 * and loads the poster of the first item's movie on the UI thread. Each holder records the list id
 * it is bound to, so a reply that arrives after the holder was reused for another list is ignored.
 * The distributor logo is loaded when a URL exists; if the URL is missing or the load fails, the
 * distributor name is shown instead.
 */
package org.renverel.cineamo.view.request.wizard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ItemDistributorMovieListsBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.view.request.wizard.RequestEditWizardDistributorMovieListsFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.distributor.DistributorDto
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class RequestDistributorMovieListsAdapter(val parent: RequestEditWizardDistributorMovieListsFragment, context: Context?, list: ArrayList<DistributorMovieListDto>) : AbstractRecycleAdapter<ItemDistributorMovieListsBinding,
        DistributorMovieListDto, RequestDistributorMovieListsAdapter.ViewHolder>(context, list) {

    private var movieListAdapter: RequestExploreListAdapter? = null

    fun onSaveForLaterClick(movieListItem: DistributorMovieListItemDto, callback: (Boolean) -> Unit) {

    }

    class ViewHolder(rowViewBinding: ItemDistributorMovieListsBinding,
                     rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
        val rowViewBinding = rowViewBinding
        val rowView = rowView
        val posterImage = rowViewBinding.distributorMovieListPosterImage
        val distributorLogo = rowViewBinding.distributorLogo
        val distributorName = rowViewBinding.distributorName
        val listTitle = rowViewBinding.distributorMovieListTitle
        /**
         * Holds the id of the list this holder currently shows. The async poster callback compares
         * against it.
         */
        var boundListId: Any? = null
    }

    override fun buildViewHolder(rowViewBinding: ItemDistributorMovieListsBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: DistributorMovieListDto, position: Int) {
        val embedded = model._embedded
        var distributor = embedded?.distributor
        // Set before the request starts, so a later rebind overwrites it and invalidates any reply
        // still pending.
        viewHolder.boundListId = model.id
        // Resets the poster first, so a recycled holder does not keep showing the previous list's
        // image while the fetch runs.
        viewHolder.posterImage.setImageResource(R.drawable.im_poster_film)

        // The repository call is launched on the IO dispatcher. Its success callback switches back
        // through parent.runOnUiThread before touching any views.
        mainScope.launch(Dispatchers.IO) {

            // The query filters items by this list's id. Only the first returned item is used, to
            // pick the poster.
            parent.applicationController.apiDistributorMovieListItemRepository.get(UrlQueryParameters(listOf(UrlQueryParameter("distributorMovieListId", model.id))),
                ApiResultHandler.createPagination({
                    parent.runOnUiThread {
                        val firstListItem = it._embedded?.distributorMovieListItems?.firstOrNull()
                        val movie = firstListItem?._embedded?.cineamoMovie?.toMovieDto()

                        val moviePosterImageUrl = movie?.getPosterImage(true, Locale.getDefault().language)
                        // If the holder was rebound while waiting, the ids differ and the poster
                        // is skipped. An empty URL also leaves the placeholder in place.
                        if (viewHolder.boundListId == model.id && !moviePosterImageUrl.isNullOrEmpty()) {
                            // The height is captured before loading, and onLoadFinished writes it
                            // back so the loaded image cannot change the row height.
                            val posterHeight = viewHolder.posterImage.height

                            getContext()?.let {
                                ImageLoader(it).load(
                                    url = moviePosterImageUrl,
                                    imageView = viewHolder.posterImage,
                                    cacheKey = moviePosterImageUrl,
                                    placeholder = R.drawable.im_poster_film,
                                    onLoadFinished = {
                                        viewHolder.posterImage.layoutParams.height = posterHeight
                                        viewHolder.posterImage.requestLayout()
                                    }
                                )
                            }

                        }
                    }
                }, { _, _ ->
                    // error callback .. TODO - display an error message ?
                }))
        }

        val distributorImageUrl = distributor?.imageUrl
        // When there is no logo URL, no load is attempted and the name text is shown straight
        // away.
        if (!distributorImageUrl.isNullOrEmpty()) {
            getContext()?.let {
                ImageLoader(it).load(distributorImageUrl,
                    viewHolder.distributorLogo,
                    distributorImageUrl,
                    scaleType = ImageView.ScaleType.FIT_CENTER,
                    onLoadFinished = { success ->
                        if (success) {
                            viewHolder.distributorLogo.visibility = View.VISIBLE
                            viewHolder.distributorName.visibility = View.GONE
                        } else {
                            viewHolder.distributorLogo.visibility = View.GONE
                            showDistributorName(viewHolder, distributor)
                        }
                    });
            }
        } else {
            showDistributorName(viewHolder, distributor)
        }

        viewHolder.listTitle.text = model.name
    }

    private fun showDistributorName(viewHolder: ViewHolder, distributor: DistributorDto?) {
        // The name may be null when the list has no embedded distributor, leaving the text empty
        // while still visible.
        viewHolder.distributorName.text = distributor?.name
        viewHolder.distributorName.visibility = View.VISIBLE
        viewHolder.distributorLogo.visibility = View.GONE
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ItemDistributorMovieListsBinding {
        return ItemDistributorMovieListsBinding.inflate(inflater, container, attachToParent);
    }
}
