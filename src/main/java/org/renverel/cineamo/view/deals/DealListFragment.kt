/*
 * Shows a paged list of deals fetched through applicationController.apiDealRepository, narrowed by
 * query parameters built from the selected cinemas, the location filter and category filters.
 * urlQueryParameters is the shared state. setInitialUrlQueryParameters rebuilds its base,
 * updateUrlQueryParameters layers the category filters on top, and each filter callback edits it
 * before calling reload. The cached current* fields mirror the controller's filters, so
 * initReAttach reloads only when something changed while the fragment was away.
 */
package org.renverel.cineamo.view.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Date

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.customNavigationBar.CustomNavigationBar
import org.renverel.cineamo.custom.view.floatingFilterButton.FloatingFilterButtonListener
import org.renverel.cineamo.custom.view.floatingFilterButton.dealsFilterButton.DealsFilterButton
import org.renverel.cineamo.databinding.FragmentDealBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarHiddenInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.CinemaSliderInterface
import org.renverel.cineamo.view.android.fragment.CustomNavigationBarInterface
import org.renverel.cineamo.view.android.fragment.ProgramNearByInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.deals.adapter.DealAdapter
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.deal.DealDto
import org.renverel.cineamoMp.api.models.deal.DealList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.filter.Filter
import org.renverel.cineamoMp.constants.filter.FilterKey
import org.renverel.cineamoMp.util.helper.DistanceHelper

class DealListFragment : AbstractApiListContentFragment<FragmentDealBinding, DealList, DealDto, DealDto>(),
    BottomNavigationFragmentInterface,
    ActionBarHiddenInterface,
    CustomNavigationBarInterface,
    CinemaSliderInterface,
    ProgramNearByInterface,
    FloatingFilterButtonListener {

    /**
     * Cached copies of the controller's filters as last applied to the query. initReAttach
     * compares against them, and isFetchRequirementFulfilled and the location callbacks read them.
     */
    private var currentCinemaFilter: List<CinemaDto> = emptyList()
    private var currentUseLocationFilter = false
    private var currentLocation: Position? = null
    private var currentLocationDistance = DistanceHelper.DEFAULT_SHOWING_DISTANCE

    /**
     * Category filters from the filter button, including ones just turned off (see
     * onFiltersChange). filterToQueryParameter turns each one into query parameters.
     */
    override var activeFilters: List<Filter> = emptyList()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)

        arguments?.let { }
        this.setInitialUrlQueryParameters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views are read from the binding, so these lines do nothing while it is unbound.
        // This fragment becomes the filter button's listener.
        customNavigationBar?.let { it.applicationController = applicationController }
        floatingFilterButton?.let {
            it.stackActivity = stackActivity
            it.listener = this
        }
    }

    override fun initReAttach() {
        // The query is rebuilt on every reattach, even when no filter changed, which also stamps
        // ActiveDatetime with the current time.
        this.updateUrlQueryParameters()
        // Ids are sorted before comparing, so the same cinemas in another order, e.g. [3, 1]
        // against [1, 3], do not count as a change.
        val currentFilteredCinemaIds = currentCinemaFilter.map { v -> v.id }.sorted()
        val reloadFilteredCinemaIds = applicationController.activeCinemaFilters.map { v -> v.id }.sorted()
        if (currentFilteredCinemaIds != reloadFilteredCinemaIds
            || currentUseLocationFilter != applicationController.useLocationFilter
            || currentLocation != applicationController.locationFilter
            || currentLocationDistance != applicationController.getLocationDistanceFilter(DistanceHelper.DEFAULT_SHOWING_DISTANCE)) {
            // Only on a change: the controller's state is copied into the cache, the query is
            // rebuilt from it and the list reloads.
            currentCinemaFilter = applicationController.activeCinemaFilters
            currentUseLocationFilter = applicationController.useLocationFilter
            currentLocation = applicationController.locationFilter
            currentLocationDistance = applicationController.getLocationDistanceFilter(DistanceHelper.DEFAULT_SHOWING_DISTANCE)
            this.updateUrlQueryParameters()
            reload()
        }
    }

    /**
     * Clears every parameter, then sets ActiveDatetime to now and a CinemaIds entry per active
     * cinema filter. Distance and coordinates are added only while program-nearby is enabled with
     * a stored position. Their values come from the cached currentLocation and
     * currentLocationDistance.
     */
    private fun setInitialUrlQueryParameters() {
        urlQueryParameters.removeAll()
        urlQueryParameters.set(UrlQueryParameterKey.ActiveDatetime, Date().toISODateString_yyyyMMddTHHmmssZ())
        for (filteredCinema in applicationController.activeCinemaFilters) {
            urlQueryParameters.set(UrlQueryParameterKey.CinemaIds, filteredCinema.id)
        }
        val locationFilterStorage = applicationController.locationFilterStorage
        if (locationFilterStorage.isProgramNearbyEnabled && locationFilterStorage.programNearbyPosition != null) {
            urlQueryParameters.set(UrlQueryParameterKey.Distance, currentLocationDistance)
            urlQueryParameters.set(UrlQueryParameterKey.Latitude, currentLocation?.latitude)
            urlQueryParameters.set(UrlQueryParameterKey.Longitude, currentLocation?.longitude)
        }
    }

    /**
     * Starts from the base query and then applies each active filter's parameters in list order.
     */
    private fun updateUrlQueryParameters() {
        this.setInitialUrlQueryParameters()
        activeFilters.forEach { filter ->
            this.filterToQueryParameter(filter).let { urlQueryParameters.setAll(it) }
        }
    }

    /**
     * Maps the three category keys to a Category parameter. Its value is the matching category
     * while the filter is on and null while it is off; e.g. an enabled CategoryTicket gives
     * Category=TicketDiscount. Any other key yields no parameters.
     */
    private fun filterToQueryParameter(filter: Filter): List<UrlQueryParameter<Any?>> {
        return when (filter.key) {
            FilterKey.CategoryProduct -> listOf(UrlQueryParameter(UrlQueryParameterKey.Category, if (filter.state) UrlQueryParameterValue.ProductDiscount else null))
            FilterKey.CategoryTicket -> listOf(UrlQueryParameter(UrlQueryParameterKey.Category, if (filter.state) UrlQueryParameterValue.TicketDiscount else null))
            FilterKey.CategoryMiscellaneous -> listOf(UrlQueryParameter(UrlQueryParameterKey.Category, if (filter.state) UrlQueryParameterValue.Miscellaneous else null))
            else -> listOf()
        }
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? = _binding?.swipeContainer

    override fun getItemModelClass(): Class<DealDto> = DealDto::class.java

    override fun embeddedListItemsAccessor(content: HalResponse<DealList>): List<DealDto>? {
        return content._embedded?.deals
    }

    override fun initData() {
        // Nothing is loaded while neither a cinema nor a location filter applies
        if (!isFetchRequirementFulfilled()) {
            onListLoaded()
            return
        }

        // CinemaIds are set again here from the controller's active filters, not from the cached
        // currentCinemaFilter.
        for (filteredCinema in applicationController.activeCinemaFilters) {
            urlQueryParameters.set(UrlQueryParameterKey.CinemaIds, filteredCinema.id)
        }

        loadMore()
    }

    override fun initAdapter(list: java.util.ArrayList<DealDto>): AbstractRecycleAdapter<*, DealDto, *> {
        return DealAdapter(context, list, this)
    }

    override fun loadMore() {
        // Each page is requested through the deal repository with the current urlQueryParameters.
        val apiRepository: ApiListControllerInterface<DealList> = applicationController.apiDealRepository
        super.processPageLoad(apiRepository, false)
    }

    override fun getBottomNavigationId(): Int = R.id.navigation_deals

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = getFragmentId()

    override fun init() {}

    /**
     * True when at least one cinema is cached, or when the controller's location filter is on with
     * a cached position and a positive distance. E.g. no cinemas, location on and distance 0 give
     * false, and initData loads nothing.
     */
    override fun isFetchRequirementFulfilled(): Boolean {
        return !currentCinemaFilter.isEmpty()
                 || (applicationController.useLocationFilter && currentLocation != null && currentLocationDistance > 0)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: DealDto, position: Int) {
        // Items without an id are ignored. Otherwise the deal_detail screen opens with the id as
        // the offerId string parameter.
        model.id?.let {
            val intent = FragmentIntent("deal_detail")
            intent.setParameter("offerId", it.toString())
            openFragment(intent)
        }
    }

    override fun onContentAdd(content: List<DealDto>) {
        super.onContentAdd(content)
        // Runs after the base class has added the page, passing this page's content with the
        // empty-deals image and texts to the placeholder check.
        checkEmptyListPlaceholder(
            content,
            _binding?.noSpecial,
            R.drawable.im_empty_deals,
            getString(R.string.oh_no),
            getString(R.string.deal_list_no_deals)
        )
    }

    override fun onCinemaFilterChange(cinemas: List<CinemaDto>) {
        // Old ids are removed first, so cinemas no longer selected are dropped. An empty list
        // leaves no CinemaIds at all.
        urlQueryParameters.remove(UrlQueryParameterKey.CinemaIds);
        for (filteredCinema in cinemas) {
            urlQueryParameters.set(UrlQueryParameterKey.CinemaIds, filteredCinema.id)
        }

        currentCinemaFilter = cinemas
        reload()
    }

    override fun onUseLocationFilterChange(state: Boolean) {
        // Turning the filter on adds the location parameters only with a cached position and a
        // positive distance. Otherwise, including when it is turned off, all three parameters are
        // removed.
        if (state && currentLocation != null && currentLocationDistance > 0) {
            urlQueryParameters.set(UrlQueryParameterKey.Latitude, currentLocation?.latitude)
            urlQueryParameters.set(UrlQueryParameterKey.Longitude, currentLocation?.longitude)
            urlQueryParameters.set(UrlQueryParameterKey.Distance, currentLocationDistance)
        } else {
            urlQueryParameters.remove(UrlQueryParameterKey.Latitude)
            urlQueryParameters.remove(UrlQueryParameterKey.Longitude)
            urlQueryParameters.remove(UrlQueryParameterKey.Distance)
        }

        currentUseLocationFilter = state
        this.reload()
    }

    /**
     * Sets all three location parameters only while the location filter is on.
     */
    override fun onLocationAndDistanceFilterChange(location: Position, distance: Int) {
        if (currentUseLocationFilter) {
            urlQueryParameters.set(UrlQueryParameterKey.Latitude, location.latitude)
            urlQueryParameters.set(UrlQueryParameterKey.Longitude, location.longitude)
            urlQueryParameters.set(UrlQueryParameterKey.Distance, distance)
        }

        // The position and distance are cached even while the filter is off, so
        // onUseLocationFilterChange can use them once it is turned on. The list reloads in both
        // cases.
        currentLocation = location
        this.currentLocationDistance = distance
        this.reload()
    }

    override fun onFiltersChange(filters: List<Filter>) {
        // Keeps incoming filters whose state differs from an active filter with the same id, then
        // appends every enabled one. E.g. active [A on] and incoming [A off, B on] give [A off, B
        // on]. A filter just turned off therefore still maps to a null-valued category parameter.
        val changedFilters = filters.filter { f ->
            activeFilters.any { af ->
                af.id == f.id && af.state != f.state
            }
        }
        val enabledFilters = filters.filter{ f -> f.state }
        activeFilters = changedFilters + enabledFilters

        this.updateUrlQueryParameters()
        this.reload()
    }

    override fun getCustomNavigationBarView(): CustomNavigationBar? {
        return this.customNavigationBar
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDealBinding {
        return FragmentDealBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Read through the binding on each access, so it is null while no view is bound.
     */
    private val customNavigationBar: CustomNavigationBar?
        get() = _binding?.customNavigationBar

    private val floatingFilterButton: DealsFilterButton?
        get() = _binding?.floatingFilterButton

    companion object {
        /**
         * Also used as the screen name and as the first tab's fragment id in
         * DealListTabbedFragment.
         */
        const val FRAGMENT_ID = "offer"

        @JvmStatic
        fun newInstance(): DealListFragment {
            val fragment = DealListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
