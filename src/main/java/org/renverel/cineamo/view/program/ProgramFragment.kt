/*
 * Shows a scrollable list of showings for one selected day, filtered by favourite cinemas or by a
 * position and distance. The fragment keeps the current date range, cinema list, location settings
 * and extra filters in fields, and turns them into urlQueryParameters that each reload sends to
 * the showing repository. Calendar taps, filter callbacks and reattachment first change those
 * fields or parameters and then call reload. initData and loadMore fetch only when
 * isFetchRequirementFulfilled holds; otherwise they finish loading at once, so the empty
 * placeholder asks the user to pick a cinema.
 */
package org.renverel.cineamo.view.program

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Date
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.addFavoriteCinemas.AddFavoriteCinemasBottomSheet
import org.renverel.cineamo.custom.view.cinPopup.PopupNotifications
import org.renverel.cineamo.custom.view.customNavigationBar.CustomNavigationBar
import org.renverel.cineamo.custom.view.floatingFilterButton.FloatingFilterButtonListener
import org.renverel.cineamo.custom.view.floatingFilterButton.programFilterButton.ProgramFilterButton
import org.renverel.cineamo.custom.view.helpOverlay.HelpOverlay
import org.renverel.cineamo.custom.view.helpOverlay.HelpPopupElement
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.CalendarListItem
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.HorizontalCalendarScrollList
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentShowTimeListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.util.helper.FilterHelper
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarHiddenInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.CinemaSliderInterface
import org.renverel.cineamo.view.android.fragment.CustomNavigationBarInterface
import org.renverel.cineamo.view.android.fragment.ProgramNearByInterface
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.program.adapter.ProgramAdapter
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.filter.Filter
import org.renverel.cineamoMp.constants.filter.FilterKey
import org.renverel.cineamoMp.storage.locationFilterStorage.LocationFilterStorageInterface
import org.renverel.cineamoMp.util.helper.DistanceHelper

class ProgramFragment
        : AbstractApiListContentFragment<FragmentShowTimeListBinding, ShowingList, ShowingDto, ContentDto>()
        , BottomNavigationFragmentInterface
        , ActionBarHiddenInterface
        , CustomNavigationBarInterface
        , HorizontalCalendarScrollList.CalendarItemListener
        , CinemaSliderInterface
        , ProgramNearByInterface
        , CheckUserInterface
        , FloatingFilterButtonListener {

    // The location last applied to the query; null until the stored location filter is adopted in
    // initReAttach or a location callback arrives, and fetching by location needs it to be
    // non-null.
    private var currentLocation: Position? = null
    // Tracks the stored on/off switch for the location filter; initReAttach compares it with the
    // application controller to decide whether to reload.
    private var currentUseLocationFilter: Boolean = false
    // Starts as the logical start of the current day; onCreate may move it to a day passed in the
    // fragment intent, and calendar taps change it later.
    private var currentSelectedStartDatetime: Date = DateExtension.run { Date().logicalStartDatetime() }
    private var currentSelectedEndDatetime: Date = DateExtension.run { Date().logicalEndDatetime() }
    // The cinemas whose ids are in the query; an empty list blocks fetching unless the location
    // filter can be used instead.
    private var currentCinemaFilter = listOf<CinemaDto>()
    // Keep in step with the fallback passed to getLocationDistanceFilter in initReAttach, or a
    // first reattach will always see a change.
    private var currentLocationDistance: Int = DistanceHelper.DEFAULT_SHOWING_DISTANCE
    // Extra filters such as 2D or 3D chosen from the floating filter button; each is turned into
    // query parameters in updateUrlQueryParameters.
    override var activeFilters: List<Filter> = listOf()

    // These accessors read through the nullable binding, so they yield null before the view exists
    // and after it is destroyed, which is why every use goes through ?.
    private val swipeContainerView: SwipeRefreshLayout? get() = _binding?.swipeContainer
    private val showtimeplaceholder: EmptyListPlaceholderBinding? get() = _binding?.showtimeplaceholder
    private val customNavigationBar: CustomNavigationBar? get() = _binding?.customNavigationBar
    private val horizontalCalendarScrollList: HorizontalCalendarScrollList? get() = _binding?.horizontalCalendarScrollList
    private val floatingFilterButton: ProgramFilterButton? get() = _binding?.floatingFilterButton


    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate so the base class sees auto refresh enabled during its
        // own creation.
        enableNestedAutoRefresh = true

        super.onCreate(savedInstanceState)

        arguments?.let {
        }

        // A day given as a yyyyMMdd string in the fragment intent picks the shown day; with no
        // parameter the range starts today, and either way it is snapped to the logical start of
        // that day.
        this.currentSelectedStartDatetime = DateExtension.run {
            (fragmentIntent?.getStringParameter(SELECTED_DATE_TIMESTAMP)?.let { fromString_yyyyMMdd(it) } ?: Date()).logicalStartDatetime()
        }
        this.currentSelectedEndDatetime = DateExtension.run { currentSelectedStartDatetime.logicalEndDatetime() }

        // The query parameters are built here, before any view exists, so the first load already
        // has dates and cinema ids.
        setInitialUrlQueryParameters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation bar, calendar and filter button all need the controller, activity or
        // listener wired before they are used, and the calendar is set to the day chosen in
        // onCreate.
        this.customNavigationBar?.applicationController = this.applicationController
        this.horizontalCalendarScrollList?.setCalendarItemListener(this)
        this.horizontalCalendarScrollList?.setSelectedDate(this.currentSelectedStartDatetime)
        this.floatingFilterButton?.stackActivity = this.stackActivity
        this.floatingFilterButton?.listener = this

        // The add-favourites sheet appears only on a first visit when no favourite cinemas are
        // stored; the help overlay then waits until the sheet closes, so the two never show
        // together.
        if (
            applicationController.miscStorage.getIsFirstTime("first_time_add_cinemas") &&
            !applicationController.cinemaStorage.hasFavoriteCinemas()
        ) {
            AddFavoriteCinemasBottomSheet(stackActivity)
                .apply {
                    onClose = {
                        showHelpOverlay()
                    }
                }
                .show(childFragmentManager)
        } else {
            showHelpOverlay()
        }
        // The flag is cleared whatever branch ran, so the sheet can appear at most once.
        applicationController.miscStorage.setIsFirstTime("first_time_add_cinemas", false)
    }


    // Reloads only when the stored cinema or location filters differ from the ones last used
    override fun initReAttach() {
        // Rebuilding first brings the query in line with the current date and activeFilters even
        // when no filter changed and no reload follows.
        this.updateUrlQueryParameters()
        // Ids are sorted before comparing, so the same cinemas in a new order, for example [3, 1]
        // against [1, 3], do not count as a change.
        val cinemaFilterChanged =
            currentCinemaFilter.map { it.id }.sorted() != applicationController.activeCinemaFilters.map { it.id }.sorted()
        val useLocationFilterChanged = currentUseLocationFilter != applicationController.useLocationFilter
        val locationFilterChanged = currentLocation != applicationController.locationFilter
        val distanceChanged =
            currentLocationDistance != applicationController.getLocationDistanceFilter(DistanceHelper.DEFAULT_SHOWING_DISTANCE)
        if (cinemaFilterChanged || useLocationFilterChanged || locationFilterChanged || distanceChanged) {
            this.currentCinemaFilter = applicationController.activeCinemaFilters
            this.currentUseLocationFilter = applicationController.useLocationFilter
            this.currentLocation = applicationController.locationFilter
            // The same default distance is passed as fallback here and in the check above.
            this.currentLocationDistance = applicationController.getLocationDistanceFilter(DistanceHelper.DEFAULT_SHOWING_DISTANCE)
            // Rebuilt again after the new values are adopted, because setInitialUrlQueryParameters
            // reads currentLocation and currentLocationDistance.
            this.updateUrlQueryParameters()
            this.reload()
        }
    }

    private fun setInitialUrlQueryParameters() {
        // Clears everything first, so filter parameters added earlier vanish until
        // updateUrlQueryParameters adds them back.
        urlQueryParameters.removeAll()

        urlQueryParameters[UrlQueryParameterKey.StartDatetime] =
            DateExtension.run { currentSelectedStartDatetime.toISODateString_yyyyMMddTHHmmssZ() }
        urlQueryParameters[UrlQueryParameterKey.EndDatetime] =
            DateExtension.run { currentSelectedEndDatetime.toISODateString_yyyyMMddTHHmmssZ() }

        // The ids come from the application controller's active filters, not from
        // currentCinemaFilter, so the query follows the stored choice.
        for (filter in this@ProgramFragment.applicationController.activeCinemaFilters) {
            this.urlQueryParameters[UrlQueryParameterKey.CinemaIds] = (filter.id)
        }

        this.urlQueryParameters[UrlQueryParameterKey.Group] = UrlQueryParameterValue.Content
        this.urlQueryParameters[UrlQueryParameterKey.Embed] = UrlQueryParameterValue.Movie
        val locationFilterStorage: LocationFilterStorageInterface =
            this.applicationController.locationFilterStorage
        // Location parameters are added only when nearby search is on and a position is stored,
        // but their values come from the fragment's own fields, which may still be null before
        // initReAttach adopts the stored location.
        if (locationFilterStorage.isProgramNearbyEnabled &&
            locationFilterStorage.programNearbyPosition != null
        ) {
            this.urlQueryParameters[UrlQueryParameterKey.Distance] = (currentLocationDistance)
            this.urlQueryParameters[UrlQueryParameterKey.Latitude] = (currentLocation?.latitude)
            this.urlQueryParameters[UrlQueryParameterKey.Longitude] = (currentLocation?.longitude)
        }
    }

    // Builds the base parameters, then adds one set of parameters for each active filter over the
    // current date range.
    private fun updateUrlQueryParameters() {
        setInitialUrlQueryParameters()
        // Only the first 2D and first 3D entries are looked at.
        val twoDFilter = activeFilters.firstOrNull() { it.key == FilterKey.TwoDimensional }
        val threeDFilter = activeFilters.firstOrNull() { it.key == FilterKey.ThreeDimensional }

        // With both 2D and 3D enabled, neither restricts the result, so both are dropped
        if (twoDFilter?.state == true && threeDFilter?.state == true) {
            val mutableList = activeFilters.toMutableList()
            mutableList.removeAll { it.key == FilterKey.TwoDimensional || it.key == FilterKey.ThreeDimensional }
            // The pruned list replaces activeFilters itself, so later rebuilds also run without
            // the two dimension filters.
            activeFilters = mutableList
        }

        for (filter in activeFilters) {
            urlQueryParameters.setAll(
                FilterHelper.filterToQueryParameter(
                    currentSelectedStartDatetime,
                    currentSelectedEndDatetime,
                    filter
                )
            )
        }
    }

    private fun showHelpOverlay() {
        // The overlay is shown a second later on the main thread; if the fragment has lost its
        // context by then, nothing is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            context?.let { context ->
                HelpOverlay(context)
                    .create(applicationController, "help_overlay_program")
                    .apply {
                        // The notification permission request runs both when the overlay has been
                        // seen before and when the user finishes it, so it follows the help on
                        // every visit.
                        onNotFirstTime = {
                            this@ProgramFragment.requestNotificationPermission()
                        }
                        onCompleted = {
                            this@ProgramFragment.requestNotificationPermission()
                        }
                        // Each element points the overlay at one view; the location button is
                        // reached through the navigation bar, so a missing bar yields a null
                        // target.
                        addElement(
                            customNavigationBar,
                            HelpPopupElement(
                                getString(R.string.filter_by_cinemas_title),
                                getString(R.string.filter_by_cinemas_text),
                                true
                            )
                        )
                        addElement(
                            customNavigationBar?.locationFilterButton,
                            HelpPopupElement(
                                getString(R.string.find_cinemas_nearby_title),
                                getString(R.string.find_cinemas_nearby_text),
                                true
                            )
                        )
                    }
                    .present()
            }
        }, 1000)
    }

    // The popup is built only inside the checker's callback, and its continue button starts the
    // system permission request.
    internal fun requestNotificationPermission() {
        permissionChecker.checkNotificationPermission {
            PopupNotifications(stackActivity)
                .apply {
                    onContinueClick = {
                        permissionChecker.askNotificationPermission()
                    }
                }
                .show()
        }
    }

    // A null date gives today's logical start and a null end, which callers fill in; a real date
    // gives both the start and end of that day.
    private fun getDatesPeriod(date: Date?): Pair<Date, Date?> {
        val curDate = date ?: Date()
        return Pair(
            DateExtension.run { curDate.logicalStartDatetime() },
            date?.let { DateExtension.run { date.logicalEndDatetime() } })
    }

    override fun getItemModelClass(): Class<ShowingDto> {
        return ShowingDto::class.java
    }

    override fun embeddedListItemsAccessor(content: HalResponse<ShowingList>): List<ShowingDto>? {
        return content._embedded?.showings
    }

    // The end falls back to the logical end of the chosen start, so a calendar item without a date
    // selects the whole of today.
    override fun onCalendarItemClick(item: CalendarListItem, atIndex: Int, animated: Boolean) {
        val startEnd: Pair<Date, Date?> = getDatesPeriod(item.date)
        this.currentSelectedStartDatetime = DateExtension.run { startEnd.first.logicalStartDatetime() }
        currentSelectedEndDatetime =
            startEnd.second ?: DateExtension.run { currentSelectedStartDatetime.logicalEndDatetime() }
        // The parameters must be rebuilt before reload, or the reload would still query the
        // previous day.
        updateUrlQueryParameters()
        reload()
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return swipeContainerView
    }

    // When neither cinemas nor a usable location are set, no request is made and onListLoaded runs
    // at once, showing the select-a-cinema placeholder.
    override fun initData() {
        if (!isFetchRequirementFulfilled()) {
            onListLoaded()
        } else {
            processPageLoad(applicationController.apiShowingRepository, false)
        }
    }

    // Same guard as initData: the next page is requested through processPageLoad only when
    // fetching is possible.
    override fun loadMore() {
        if (!isFetchRequirementFulfilled()) {
            onListLoaded()
        } else {
            processPageLoad(applicationController.apiShowingRepository, false)
        }
    }

    // True with at least one cinema, or with the location filter on, a known position and a
    // distance above zero; a distance of 0 does not count.
    override fun isFetchRequirementFulfilled(): Boolean {
        return this.currentCinemaFilter.isNotEmpty() ||
                (this.currentUseLocationFilter && this.currentLocation != null && this.currentLocationDistance > 0)
    }

    // The adapter gets the query parameters and the date range as they are at creation time, so a
    // new day must reach it through reload.
    override fun initAdapter(list: ArrayList<ShowingDto>): AbstractRecycleAdapter<*, ShowingDto, *> {
        val adapter = ProgramAdapter(
            this.context,
            list,
            this.urlQueryParameters,
            this.currentSelectedStartDatetime,
            this.currentSelectedEndDatetime
        )

        adapter.parentFragment = this

        return adapter
    }

    override fun onListLoaded() {
        super.onListLoaded()
        // The message tells the user either that no showings exist for the day or that a cinema
        // must be chosen, depending on whether a fetch could run.
        checkEmptyListPlaceholder(
            dataAdapter?.list ?: listOf(),
            this.showtimeplaceholder,
            R.drawable.im_empty_list,
            this.getString(R.string.oh_no),
            if (isFetchRequirementFulfilled()) {
                this.getString(R.string.showtimes_no_showtime)
            } else {
                this.getString(R.string.please_select_at_least_one_cinema)
            }
        )
    }

    override fun onBeginListLoading() {
        super.onBeginListLoading()

        // The placeholder is hidden during loading so an old empty message does not show over a
        // new request.
        this.showtimeplaceholder?.root?.visibility = android.view.View.GONE
    }

    override fun onListItemClick(l: RecyclerView?, v: android.view.View?, model: ShowingDto, position: Int) {
        // A showing with an embedded movie id opens the movie detail screen; when that chain
        // yields null the showing detail screen opens by content id instead, both with the
        // selected day's range.
        model._embedded?.cineamoMovie?.cineamoId?.run {
            FragmentIntent("movie_detail")
                .apply {
                    setParameter("cineamo_movie_id", this@run)
                    setParameter(
                        "start_datetime",
                        DateExtension.run { this@ProgramFragment.currentSelectedStartDatetime.toISODateString_yyyyMMddTHHmmssZ() })
                    setParameter(
                        "end_datetime",
                        DateExtension.run { this@ProgramFragment.currentSelectedEndDatetime.toISODateString_yyyyMMddTHHmmssZ() })
                }
                .run {
                    this@ProgramFragment.openFragment(this)
                }
        } ?: FragmentIntent("showing_detail", false)
            .apply {
                setParameter("content_id", model.contentId.toString())
                setParameter(
                    "start_datetime",
                    DateExtension.run { this@ProgramFragment.currentSelectedStartDatetime.toISODateString_yyyyMMddTHHmmssZ() })
                setParameter(
                    "end_datetime",
                    DateExtension.run { this@ProgramFragment.currentSelectedEndDatetime.toISODateString_yyyyMMddTHHmmssZ() })
            }
            .run {
                this@ProgramFragment.openFragment(this)
            }
    }

    override fun onCinemaFilterChange(cinemas: List<CinemaDto>) {
        // All cinema ids are removed first so deselected cinemas drop out; an empty list leaves
        // none and the reload then stops at the fetch guard.
        urlQueryParameters.remove(UrlQueryParameterKey.CinemaIds)
        for (cinema in cinemas) {
            this.urlQueryParameters[UrlQueryParameterKey.CinemaIds] = (cinema.id)
        }
        this.currentCinemaFilter = cinemas
        this.reload()
    }

    override fun onUseLocationFilterChange(state: Boolean) {
        // Turning the filter on without a known position or with distance 0 removes the location
        // parameters as if it were off.
        if (state && currentLocation != null && currentLocationDistance > 0) {
            this.urlQueryParameters[UrlQueryParameterKey.Latitude] = (currentLocation?.latitude)
            this.urlQueryParameters[UrlQueryParameterKey.Longitude] = (currentLocation?.longitude)
            this.urlQueryParameters[UrlQueryParameterKey.Distance] = (currentLocationDistance)
        } else {
            this.urlQueryParameters.remove(UrlQueryParameterKey.Latitude)
            this.urlQueryParameters.remove(UrlQueryParameterKey.Longitude)
            this.urlQueryParameters.remove(UrlQueryParameterKey.Distance)
        }
        // Stored after the parameters change, then reloaded, so isFetchRequirementFulfilled sees
        // the new state.
        this.currentUseLocationFilter = state
        this.reload()
    }

    override fun onLocationAndDistanceFilterChange(location: Position, distance: Int) {
        // Applied only while currentUseLocationFilter is on, so a location change does not add
        // these parameters while the location filter is off.
        if (currentUseLocationFilter) {
            this.urlQueryParameters[UrlQueryParameterKey.Latitude] = (location.latitude)
            this.urlQueryParameters[UrlQueryParameterKey.Longitude] = (location.longitude)
            this.urlQueryParameters[UrlQueryParameterKey.Distance] = (distance)
        }
        // The position and distance are kept even while the filter is off, so switching it on
        // later can use them.
        this.currentLocation = location
        this.currentLocationDistance = distance
        this.reload()
    }

    override fun onFiltersChange(filters: List<Filter>) {
        // Keeps filters whose state differs from the current entry with the same id, so a filter
        // switched off still reaches the query with state false.
        val modifiedFilters =
            filters.filter { newFilter ->
                activeFilters.any { oldFilter -> oldFilter.id == newFilter.id && oldFilter.state != newFilter.state }
            }
        val activeFiltersFilters = filters.filter { it.state }
        // A filter switched on passes both tests, so it appears in both parts of the combined
        // list.
        activeFilters = modifiedFilters + activeFiltersFilters
        updateUrlQueryParameters()
        reload()
    }

    override fun getCustomNavigationBarView(): CustomNavigationBar? {
        return this.customNavigationBar
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return "program"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentShowTimeListBinding {
        return FragmentShowTimeListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getBottomNavigationId(): Int {
        return R.id.navigation_program
    }

    companion object {
        /**
         * FRAGMENT_ID is returned by getFragmentId, and SELECTED_DATE_TIMESTAMP names the intent
         * parameter that onCreate reads for the start day.
         */
        const val FRAGMENT_ID = "program"
        const val SELECTED_DATE_TIMESTAMP = "selected_date_timestamp"

        @JvmStatic
        fun newInstance(): ProgramFragment {
            // The fragment is created with an empty arguments bundle.
            return ProgramFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
