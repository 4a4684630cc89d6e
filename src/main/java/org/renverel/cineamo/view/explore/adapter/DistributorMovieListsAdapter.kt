/*
 * Binds each distributor movie list to a grid cell with a poster, the distributor's logo or name,
 * and the list title. The poster needs a second request: on each bind the adapter asks the
 * distributor movie list item repository, on the parent fragment's scope with the IO dispatcher,
 * for items filtered by the list id. The reply comes back on the UI thread, and the first item's
 * movie poster is then shown. Rows are recycled, so each holder records the list id it was last
 * bound to, and replies for an earlier id are ignored. The logo loads when a non-empty URL exists;
 * the distributor name is shown instead when that URL is missing, empty or fails to load.
 */
package org.renverel.cineamo.view.explore.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ItemDistributorMovieListsBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.explore.DistributorMovieListsFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.distributor.DistributorDto
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemDto
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class DistributorMovieListsAdapter(
    val parent: DistributorMovieListsFragment,
    list: ArrayList<DistributorMovieListDto>
) :
    AbstractRecycleAdapter<ItemDistributorMovieListsBinding, DistributorMovieListDto, DistributorMovieListsAdapter.ViewHolder>(
        parent.context,
        list
    ) {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Caches the row's views from its binding so binding a row does no view lookups.
     */
    class ViewHolder(
        val rowViewBinding: ItemDistributorMovieListsBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val posterImage: ImageView = rowViewBinding.distributorMovieListPosterImage
        val distributorLogo: ImageView = rowViewBinding.distributorLogo
        val distributorName: TextView = rowViewBinding.distributorName
        val listTitle: TextView = rowViewBinding.distributorMovieListTitle
        // Id of the list this holder was last bound to; the poster callback checks it so a late
        // reply cannot paint a recycled row with another list's poster.
        var boundListId: Int? = null
    }

    override fun buildViewHolder(rowViewBinding: ItemDistributorMovieListsBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: DistributorMovieListDto, position: Int) {
        val distributor: DistributorDto? = model._embedded?.distributor
        viewHolder.boundListId = model.id
        // Resets to the placeholder before the request, so a recycled row never keeps the previous
        // list's poster while the reply is pending.
        viewHolder.posterImage.setImageResourceOptimized(getContext(), R.drawable.im_poster_film)
        // Issues one item request on every bind. An empty reply, whether from an error or from a
        // list without items, ends at firstOrNull and leaves the placeholder set above.
        getFirstTenDistributorMovieListItems(model.id) { distributorMovieListItems ->
            if (viewHolder.boundListId != model.id) return@getFirstTenDistributorMovieListItems
            // The poster of the first movie in the list represents the whole list
            val firstItem = distributorMovieListItems.firstOrNull() ?: return@getFirstTenDistributorMovieListItems
            val firstMovie = firstItem._embedded?.cineamoMovie?.toMovieDto()
            // Asks for the poster in the device's language code, for example "de" on a
            // German-locale device.
            val posterUrl = firstMovie?.getPosterImage(true, Locale.getDefault().language)
            // Falls back to the placeholder when the first item has no embedded movie or that
            // movie yields no poster URL.
            if (posterUrl.isNullOrEmpty()) {
                viewHolder.posterImage.setImageResourceOptimized(
                    getContext(),
                    R.drawable.im_poster_film
                )
            } else {
                getContext()?.let {
                    // When loading finishes, the poster's height is set to 1.5 times its width
                    // whatever the outcome: a 300 px wide view becomes 450 px high, a 2:3 frame.
                    ImageLoader(it).load(
                        posterUrl,
                        viewHolder.posterImage,
                        posterUrl,
                        placeholder = R.drawable.im_poster_film,
                        onLoadFinished = { isSuccess ->
                            val imageWidth = viewHolder.posterImage.width
                            viewHolder.posterImage.layoutParams.height =
                                (imageWidth * 3.0F / 2.0F).toInt()
                            viewHolder.posterImage.requestLayout()
                        }
                    )
                }
            }
        }

        // Three cases: a non-empty logo URL loads the logo, while an empty URL or a null
        // distributor or URL shows the name text instead.
        distributor?.imageUrl?.let { logoUrl ->
            if (logoUrl.isNotEmpty()) {
                getContext()?.let { context ->
                    ImageLoader(context).load(
                        logoUrl,
                        viewHolder.distributorLogo,
                        logoUrl,
                        scaleType = ImageView.ScaleType.FIT_CENTER,
                        onLoadFinished = { isSuccess ->
                            if (isSuccess) {
                                // Logo loaded, so it replaces the name.
                                viewHolder.distributorLogo.visibility = View.VISIBLE
                                viewHolder.distributorName.visibility = View.GONE
                            } else {
                                // Logo failed, so the name is shown in its place.
                                viewHolder.distributorLogo.visibility = View.GONE
                                showDistributorName(viewHolder, distributor)
                            }
                        }
                    )
                }
            } else {
                showDistributorName(viewHolder, distributor)
            }
        } ?: showDistributorName(viewHolder, distributor)

        // Sets the title on every bind, independent of the asynchronous poster and logo work.
        viewHolder.listTitle.text = model.name
    }

    /**
     * Shows the name and hides the logo; with a null distributor the name text is null, so the
     * TextView shows nothing.
     */
    private fun showDistributorName(viewHolder: ViewHolder?, distributor: DistributorDto?) {
        viewHolder?.apply {
            distributorName.text = distributor?.name
            distributorName.visibility = View.VISIBLE
            distributorLogo.visibility = View.GONE
        }
    }


    /**
     * Runs one repository request filtered by distributorMovieListId. Both the success and the
     * error path invoke the callback on the UI thread, the error path with an empty list, so the
     * callback runs for every request the repository answers.
     */
    private fun getFirstTenDistributorMovieListItems(distributorMovieListId: Int, callback: (List<DistributorMovieListItemDto>) -> Unit) {

        // Runs on the IO dispatcher within the parent fragment's scope, keeping the network call
        // off the main thread.
        parent.mainScope.launch(Dispatchers.IO) {
            val apiDistributorMovieListItemRepository =
                parent.applicationController.apiDistributorMovieListItemRepository
            val urlQueryParameters = UrlQueryParameters(
                listOf(
                    UrlQueryParameter(
                        "distributorMovieListId",
                        distributorMovieListId
                    )
                )
            )


            val apiResultHandler = ApiResultHandler.createPagination<DistributorMovieListItemList>(
                { apiResponse ->
                    parent.runOnUiThread {
                        // A response without an _embedded section is passed on as an empty list.
                        val distributorMovieListItems = apiResponse._embedded?.distributorMovieListItems ?: emptyList()
                        callback(distributorMovieListItems)
                    }
                },
                { message, code ->
                    parent.runOnUiThread {
                        // On error the caller gets an empty list, which keeps the placeholder
                        // poster.
                        callback(emptyList())
                    }
                }
            )

            apiDistributorMovieListItemRepository.get(urlQueryParameters, apiResultHandler)
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ItemDistributorMovieListsBinding {
        // Inflates one grid cell's binding for the base adapter.
        return ItemDistributorMovieListsBinding.inflate(inflater, container, attachToParent)
    }
}
