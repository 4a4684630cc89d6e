/*
 * Lists cinemas from the cinema repository for a search term, keeping the request's filters in the
 * inherited urlQueryParameters map. onCreate adds the stored nearby position as latitude and
 * longitude. onSearch sets the query and resets the page before calling reload. initData and
 * loadMore both hand the cinema repository to processPageLoad, but initData does nothing until
 * onViewCreated has marked the fragment initialized. Each response passes through
 * embeddedListItemsAccessor, which reports it to searchResultCallback, and onContentAdd then
 * decides whether the no-results placeholder shows.
 */
package org.renverel.cineamo.view.search.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentSearchResultsBinding
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.cinema.adapter.CinemaAdapter
import org.renverel.cineamo.view.search.SearchResultFragmentInterface
import org.renverel.cineamo.view.search.ViewPagerFragmentInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class SearchResultCinemasFragment : AbstractApiListContentFragment<FragmentSearchResultsBinding, CinemaList, CinemaDto, CinemaDto>(),
    ViewPagerFragmentInterface, SearchResultFragmentInterface {
    /**
     * Stays false until onViewCreated runs, and while it is false initData returns without loading
     * anything.
     */
    var initialized = false
    /**
     * Holds the last term passed to onSearch and is used only in the empty-results text; it is
     * null before any search.
     */
    var searchTerm: String? = null

    companion object {
        const val FRAGMENT_ID = "search_result_cinemas"
        @JvmStatic
        fun newInstance(): SearchResultCinemasFragment {
            val fragment = SearchResultCinemasFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override var searchResultCallback: ((response: HalResponse<*>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.enableNestedAutoRefresh = true

        // The position is read once here, and if none is stored no latitude or longitude parameter
        // is added; this happens before super.onCreate so the parameters are already in place when
        // the base class runs.
        applicationController.locationFilterStorage.programNearbyPosition?.let {
            urlQueryParameters[UrlQueryParameterKey.Latitude] = it.latitude
            urlQueryParameters[UrlQueryParameterKey.Longitude] = it.longitude
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialized = true
        reload()
    }

    // search methods
    override fun onSearch(searchTerm: String) {
        this.searchTerm = searchTerm
        // Going back to page 1 makes a new term start at its first result page instead of
        // continuing the previous term's paging.
        urlQueryParameters[UrlQueryParameterKey.Page] = 1
        urlQueryParameters[UrlQueryParameterKey.Query] = searchTerm
        reload()
    }

    // abstract methods
    override val title
        get() = context?.getString(R.string.cinemas)
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getItemModelClass() = CinemaDto::class.java
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentSearchResultsBinding.inflate(inflater, container, attachToParent)

    override fun init() {}
    override fun initReAttach() {}

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    override fun initData() {
        if (!initialized) return;
        this.processPageLoad(applicationController.apiCinemaRepository, false)
    }

    override fun loadMore() {
        this.processPageLoad(applicationController.apiCinemaRepository, false)
    }

    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
        // The whole response, not just the list, goes to the callback for every page loaded; the
        // list is null when the response has no embedded section.
        searchResultCallback?.invoke(content)
        return content._embedded?.cinemas
    }

    override fun onContentAdd(content: List<CinemaDto>) {
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            _binding?.noSearchResults,
            placeholderDescription = context?.getString(R.string.no_results_found_for_query, searchTerm ?: "")
        )
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: CinemaDto, position: Int) {
        val intent = FragmentIntent("cinema_details")
        intent.setParameter("cinema_id", model.id)
        openFragment(intent)
    }

    override fun initAdapter(list: ArrayList<CinemaDto>) =
        CinemaAdapter(context, list, applicationController)
}
