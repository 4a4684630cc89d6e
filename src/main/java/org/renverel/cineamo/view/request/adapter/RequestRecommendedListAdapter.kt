/*
 * Builds an outer list of titled rows, each holding its own horizontal list of recommended movies.
 * Every bind shows the loading overlay and gives the row a fresh, empty
 * RecommendedListItemAdapter. Rows 0 and 1 then start a paginated repository fetch on the IO
 * dispatcher. The callbacks hop back to the UI thread through the parent fragment, turn the DTOs
 * into RecommendedMovieListItem entries, fill the inner adapter and reveal the title. Clicks on
 * inner items are passed to the parent fragment's onMovieItemClicked.
 */
package org.renverel.cineamo.view.request.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.databinding.ItemRecommendedListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.model.adapter.RecycleAdapterInterface
import org.renverel.cineamo.view.request.wizard.AbstractWizardFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardMovieFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinemaMovieRecommendation.CinemaMovieRecommendationList
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemList

class RequestRecommendedListAdapter(
    context: Context?,
    val parent: RequestEditWizardMovieFragment,
    data: ArrayList<String>,
    val onFragmentInteractionListener: AbstractWizardFragment.OnFragmentInteractionListener?
) : AbstractRecycleAdapter<ItemRecommendedListBinding, String, RequestRecommendedListAdapter.ViewHolder>(context, data) {

    private var onLastItemListener: RecycleAdapterInterface.OnLastItemReachedListener? = null

    var parentView: RecyclerView? = null

    /**
     * Gains one entry on every loadView call, so rebinding a row adds another adapter rather than
     * replacing the earlier one.
     */
    private var listAdapters: ArrayList<RecommendedListItemAdapter> = arrayListOf()

    /**
     * Wraps the inflated row binding; ViewHolder looks up the nested list and title views from it.
     */
    override fun buildViewHolder(rowViewBinding: ItemRecommendedListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ItemRecommendedListBinding {
        // attachToParent is passed straight through from the caller.
        return ItemRecommendedListBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Every bind runs loadView, so each rebind of a row builds a new inner adapter and starts a
     * new fetch.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = list[position]
        processOnLastItemReachedListener(position)
        loadView(viewHolder, list[position], position)
    }

    override fun loadView(viewHolder: ViewHolder, model: String, position: Int) {
        // The overlay is hidden only from the success or failure callbacks below, after the
        // request answers.
        onFragmentInteractionListener?.showLoadingOverlay()

        // Starts empty and is filled asynchronously once the response for this row arrives.
        val adapter = RecommendedListItemAdapter(parent.stackActivity, ArrayList())

        viewHolder.recommendedList.layoutManager = LinearLayoutManager(parent.stackActivity, LinearLayoutManager.HORIZONTAL, false)
        viewHolder.recommendedList.adapter = adapter

        // The title text is set now, but it is made visible only in a success callback, so after a
        // failed load it keeps the visibility set by the layout.
        viewHolder.recommendedListTitle.text = model

        // Row 0 shows the distributor movie lists, row 1 the cinema movie recommendations
        when (position) {
            0 -> {
                // The fetch runs off the main thread, so every callback wraps its view work in
                // parent.runOnUiThread.
                mainScope.launch(Dispatchers.IO) {
                    parent.applicationController.apiDistributorMovieListItemRepository.get(
                        null,
                        ApiResultHandler.createPagination(
                            callback = { response: HalResponse<DistributorMovieListItemList> ->
                                parent.runOnUiThread {
                                    val embedded = response._embedded
                                    val dtoList = embedded?.distributorMovieListItems
                                    // Entries missing either a distributor or a movie are dropped.
                                    // For example, 5 DTOs of which 2 lack a movie give 3 items. A
                                    // null embedded list gives an empty list, yet the title is
                                    // still shown and the overlay hidden.
                                    val uiList: MutableList<RecommendedMovieListItem> = dtoList?.mapNotNull { dto ->
                                        val distributor = dto._embedded?.movieList?._embedded?.distributor
                                        val movie = dto._embedded?.cineamoMovie
                                        if (distributor != null && movie != null) {
                                            RecommendedMovieListItem().apply {
                                                this.distributor = distributor
                                                this.movie = movie.toMovieDto()
                                            }
                                        } else {
                                            null
                                        }
                                    }?.toMutableList() ?: mutableListOf()

                                    // Appends to whatever the inner adapter already holds, then
                                    // refreshes the whole inner list.
                                    adapter.list.addAll(uiList)
                                    adapter.notifyDataSetChanged()
                                    // The click passes on only the item's movie; the inner
                                    // position is ignored.
                                    adapter.setOnItemClickListener { view: View, item: RecommendedMovieListItem, position: Int ->
                                        parent.onMovieItemClicked(view, item.movie)
                                    }
                                    viewHolder.recommendedListTitle.visibility = View.VISIBLE
                                    onFragmentInteractionListener?.hideLoadingOverlay()
                                }
                            },
                            failureCallback = { error, code ->
                                parent.runOnUiThread {
                                    // On failure the inner list stays empty and only the overlay
                                    // is cleared.
                                    onFragmentInteractionListener?.hideLoadingOverlay()
                                }
                            }
                        )
                    )
                }
            }
            1 -> {
                mainScope.launch(Dispatchers.IO) {
                    parent.applicationController.apiCinemaMovieRecommendationRepository.get(
                        null,
                        ApiResultHandler.createPagination(
                            callback = { response: HalResponse<CinemaMovieRecommendationList> ->
                                parent.runOnUiThread {
                                    val embedded = response._embedded
                                    val dtoList = embedded?.cinemaMovieRecommendations
                                    // Here only a movie is required; distributor is left unset on
                                    // these items.
                                    val uiList: MutableList<RecommendedMovieListItem> = dtoList?.mapNotNull { dto ->
                                        val movie = dto._embedded?.cineamoMovie
                                        if (movie != null) {
                                            RecommendedMovieListItem().apply {
                                                this.movie = movie.toMovieDto()
                                            }
                                        } else {
                                            null
                                        }
                                    }?.toMutableList() ?: mutableListOf()

                                    // Same append-and-refresh as row 0, applied to the
                                    // recommendation items.
                                    adapter.list.addAll(uiList)
                                    adapter.notifyDataSetChanged()
                                    // Same click routing as row 0, sending the movie to the parent
                                    // fragment.
                                    adapter.setOnItemClickListener { view: View, item: RecommendedMovieListItem, position: Int ->
                                        parent.onMovieItemClicked(view, item.movie)
                                    }
                                    viewHolder.recommendedListTitle.visibility = View.VISIBLE
                                    onFragmentInteractionListener?.hideLoadingOverlay()
                                }
                            },
                            failureCallback = { error, code ->
                                parent.runOnUiThread {
                                    // As with row 0, a failure clears only the overlay and leaves
                                    // the inner list empty.
                                    onFragmentInteractionListener?.hideLoadingOverlay()
                                }
                            }
                        )
                    )
                }
            }
        }

        // Runs right after the fetch is launched, before any response, so the adapter is recorded
        // while still empty.
        listAdapters.add(adapter)
    }

    /**
     * rowView defaults to the binding's root, which is the view handed to RecyclerView.ViewHolder.
     */
    class ViewHolder(
        val rowViewBinding: ItemRecommendedListBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val recommendedList: RecyclerView = rowViewBinding.requestEditWizardRecommendedByList
        val recommendedListTitle: TextView = rowViewBinding.requestEditWizardRecommendedByListTitle
    }
}
