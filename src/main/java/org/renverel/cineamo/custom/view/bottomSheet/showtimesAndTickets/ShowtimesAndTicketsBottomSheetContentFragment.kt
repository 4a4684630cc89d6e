/*
 * Shows a bottom sheet list of showings for one movie or content item. The list is filtered by a
 * day picked in a horizontal calendar, by the selected cinemas, by an optional location and
 * distance, and by the floating filter button. The selection state fields feed
 * `updateUrlQueryParameters`, which rebuilds the shared `urlQueryParameters` that the base class
 * uses for each page load. Every filter callback follows the same order: update state, rebuild or
 * edit parameters, `reload()`, `updateStats()`, then `checkAndSetPreselectedShowing()`.
 * `updateStats` sends separate count requests for the header stats and for each calendar day, and
 * those day counts drive the empty-list help text and the "more showtimes" label. Preselected
 * `showings` appear in their own card and are removed from the paged list.
 */
package org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractPersistentBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.DragBarBottomSheetHeader
import org.renverel.cineamo.custom.view.countWithLabel.CountWithLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.custom.view.floatingFilterButton.FloatingFilterButtonListener
import org.renverel.cineamo.custom.view.floatingFilterButton.programFilterButton.ProgramFilterButton
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.CalendarListItem
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.HorizontalCalendarScrollList
import org.renverel.cineamo.custom.view.horizontalCinemaSliderWithActions.HorizontalCinemaSliderWithActions
import org.renverel.cineamo.custom.view.showtimesAndTicketsItem.ShowtimesAndTicketsItemOnWhiteBg
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentEventTicketListBottomSheetBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalStartDatetime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalEndDatetime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.diffDays
import org.renverel.cineamo.system.extensions.TextViewExtension.Functions.makeTextLink
import org.renverel.cineamo.system.extensions.TextViewExtension.Functions.setDrawableColor
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamo.util.helper.FilterHelper
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.CinemaSliderInterface
import org.renverel.cineamo.view.android.fragment.ProgramNearByInterface
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.filter.Filter
import org.renverel.cineamoMp.constants.filter.FilterKey
import org.renverel.cineamoMp.util.helper.DistanceHelper
import org.renverel.cineamoMp.util.helper.ShowingHelper
import org.renverel.cineamoMp.util.helper.TicketPurchaseIntentHelper

/**
 * Acts as the listener for the calendar, the bottom sheet slide, the cinema and location filters
 * and the floating filter button. Every user change therefore arrives through the overrides below
 * and ends in the same rebuild-and-reload sequence.
 */
class ShowtimesAndTicketsBottomSheetContentFragment: AbstractApiListContentFragment<FragmentEventTicketListBottomSheetBinding, ShowingList, ShowingDto, ShowingDto>(), HorizontalCalendarScrollList.CalendarItemListener, AbstractPersistentBottomSheet.BottomSheetSlideBehaviorListener, CinemaSliderInterface, ProgramNearByInterface, CheckUserInterface, FloatingFilterButtonListener {

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName() = FRAGMENT_ID

    /**
     * Read from arguments in onCreate and sent as the CineamoMovieId query parameter on each
     * rebuild.
     */
    var movieId: String? = null
    /**
     * Stays null unless the CONTENT_ID argument holds a value other than the -1 sentinel used in
     * onCreate.
     */
    var contentId: Int? = null
    /**
     * Preselected showings. They are drawn in the separate card and filtered out of every fetched
     * page by id, so a showing never appears in both places.
     */
    var showings: List<ShowingDto> = listOf()
    /**
     * Invoked on every ticket click before the URL check, so it runs even when no browser is
     * opened.
     */
    var onBuyTicketButtonClick: ((showing: ShowingDto) -> Unit)? = null

    private var currentLocation: Position? = null
    private var currentUseLocationFilter = false

    private var showCinemaSlider: Boolean = false
    private var showStats: Boolean = false
    private var showingTitle: String? = null

    private var currentSelectedStartDatetime = Date().logicalStartDatetime()
    /**
     * A null end means an open range: no EndDatetime parameter is sent, date filters are skipped
     * and the calendar starts at item 0.
     */
    private var currentSelectedEndDatetime: Date? = Date().logicalEndDatetime()
        set(value) {
            field = value
            // Time filters are hidden while the range is open. Before the view exists the button
            // lookup is null, so the flag only reaches the button once the binding is present.
            floatingFilterButton?.hideTimeFilters = field == null
        }

    private var currentCinemaFilter: List<CinemaDto> = listOf()
    /**
     * Stored as a number that updateStats divides by 1000 for its label. Any value of 0 or less
     * disables both the nearby stats and the location fetch requirement.
     */
    private var currentLocationDistance = DistanceHelper.DEFAULT_SHOWING_DISTANCE

    override fun getSwipeContainer(): SwipeRefreshLayout? = null

    /**
     * Filters from the filter button. updateUrlQueryParameters may replace this list when both
     * dimension filters are on.
     */
    override var activeFilters: List<Filter> = listOf()
    override val emptyListPlaceholderStyle: EmptyListPlaceholderStyle = EmptyListPlaceholderStyle.Dark

    companion object {
        const val FRAGMENT_ID: String = "showtimes_and_tickets_bottom_sheet_content"
        const val CONTENT_ID = "content_id"
        const val MOVIE_ID = "movie_id"
        const val SHOWING_TITLE = "showing_title"
        const val START_DATETIME = "start_datetime"
        const val END_DATETIME = "end_datetime"
        const val SHOW_CINEMA_SLIDER = "show_cinema_slider"
        const val SHOW_STATS = "show_stats"
        @JvmStatic
        fun newInstance(movieId: String?, contentId: Int?, showingTitle: String?, startDatetime: String, endDatetime: String?, showCinemaSlider: Boolean, showStats: Boolean): ShowtimesAndTicketsBottomSheetContentFragment {
            val fragment = ShowtimesAndTicketsBottomSheetContentFragment()

            val bundle = Bundle()
            bundle.putString(MOVIE_ID, movieId)
            if (contentId != null) {
                bundle.putInt(CONTENT_ID, contentId)
            }
            bundle.putString(SHOWING_TITLE, showingTitle)
            bundle.putString(START_DATETIME, startDatetime)
            bundle.putString(END_DATETIME, endDatetime)
            bundle.putBoolean(SHOW_CINEMA_SLIDER, showCinemaSlider)
            bundle.putBoolean(SHOW_STATS, showStats)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Every view accessor reads through `_binding`, so it returns null before the view is created
     * and after it is released. All uses below are safe calls for that reason.
     */
    private val eventTicketListPlaceholderView: EmptyListPlaceholderBinding?
        get() = _binding?.eventTicketListPlaceholder

    private val cinemaSliderHeadlineView: LinearLayout?
        get() = _binding?.cinemaSliderHeadline

    private val horizontalCinemaSliderWithActions: HorizontalCinemaSliderWithActions?
        get() = _binding?.horizontalCinemaSliderWithActions

    private val horizontalCalendarScrollList: HorizontalCalendarScrollList?
        get() = _binding?.horizontalCalendarScrollList

    private val selectedShowingContainer: MaterialCardView?
        get() = _binding?.selectedShowingContainer

    private val preselectedShowtimesContainer: LinearLayout?
        get() = _binding?.preselectedShowtimesContainer

    private val selectedShowtimesTitleView: MaterialTextView?
        get() = _binding?.selectedShowtimesTitle

    private val moreShowtimesView: DotSeparatedLabel?
        get() = _binding?.moreShowtimes

    private val dragBarView: DragBarBottomSheetHeader?
        get() = _binding?.dragBar

    private val showingTitleView: TextView?
        get() = _binding?.showingTitleView

    private val statsView: LinearLayout?
        get() = _binding?.stats

    private val showtimesCountView: CountWithLabel?
        get() = _binding?.showtimesCount

    private val nearbyShowtimesCountView: CountWithLabel?
        get() = _binding?.nearbyShowtimesCount

    private val locationStatusView: TextView?
        get() = _binding?.locationStatus

    private val selectedCinemasCountView: DotSeparatedLabel?
        get() = _binding?.selectedCinemasCount

    private val cinemasNearbyCountView: TextView?
        get() = _binding?.cinemasNearbyCount

    private val floatingFilterButton: ProgramFilterButton?
        get() = _binding?.floatingFilterButton

    /**
     * The first calendar item flagged as selected, or null when there is no calendar or no
     * selection.
     */
    private val activeCalendarItem: CalendarListItem?
        get() = horizontalCalendarScrollList?.getItems()?.firstOrNull {
            it.mStatusSelected
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableAutoRefresh = true
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
        // Arguments override the defaults of today's start and end. A missing or unparsable
        // START_DATETIME keeps today's logical start.
        arguments?.let {
            movieId = it.getString(MOVIE_ID)
            val contentIdArgumentValue = it.getInt(CONTENT_ID, -1)
            if (contentIdArgumentValue != -1) {
                contentId = contentIdArgumentValue
            }
            showingTitle = it.getString(SHOWING_TITLE)
            showCinemaSlider = it.getBoolean(SHOW_CINEMA_SLIDER, showCinemaSlider)
            showStats = it.getBoolean(SHOW_STATS, showStats)
            it.getString(START_DATETIME)?.let {
                DateExtension.fromString_yyyyMMddTHHmmssZ(it)?.let {
                    currentSelectedStartDatetime = it
                }
            }
            // A missing END_DATETIME gives an open range. A present but unparsable
            // value falls back to the logical end of the parsed start day.
            if (it.getString(END_DATETIME) == null) {
                currentSelectedEndDatetime = null
            }
            it.getString(END_DATETIME)?.let {
                DateExtension.fromString_yyyyMMddTHHmmssZ(it)?.let {
                    currentSelectedEndDatetime = it
                } ?: run {
                    currentSelectedStartDatetime.logicalEndDatetime()?.let {
                        currentSelectedEndDatetime = it
                    }
                }
            }
        }
        // Takes a snapshot of the controller's current filters, then builds the first query before
        // any view exists, so the first page load already uses them.
        currentCinemaFilter = applicationController.activeCinemaFilters
        currentUseLocationFilter = applicationController.locationFilterStorage.isProgramNearbyEnabled
        currentLocation = applicationController.locationFilter
        currentLocationDistance = applicationController.getLocationDistanceFilter(currentLocationDistance)
        updateUrlQueryParameters()
    }

    override fun init() {}
    override fun initReAttach() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showingTitleView?.let {
            it.text = showingTitle
            // Without the stats row, the title is fixed at full height and opacity. With stats,
            // its height and alpha are left to onBottomSheetSlide.
            if (!showStats) {
                it.layoutParams = it.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                it.alpha = 1f
            }
        }
        statsView?.let {
            it.visibility = if (showStats) View.VISIBLE else View.GONE
        }
        cinemaSliderHeadlineView?.let {
            it.visibility = if (showCinemaSlider) View.VISIBLE else View.GONE
        }
        horizontalCinemaSliderWithActions?.let {
            if (showCinemaSlider) {
                it.applicationController = applicationController
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        horizontalCalendarScrollList?.let {
            // A bounded range selects the calendar item for the start date. An open range selects
            // item 0.
            if (currentSelectedEndDatetime != null) {
                it.setInitialDate(currentSelectedStartDatetime)
            } else {
                it.setInitialItem(0)
            }
            // The listener is registered after the initial selection is set.
            it.setCalendarItemListener(this)
        }
        floatingFilterButton?.let {
            it.stackActivity = stackActivity
            it.listener = this
        }
        // updateStats runs after the calendar is configured because it builds one count query per
        // calendar item.
        view.refreshDrawableState()
        updateStats()
        updateSelectedCinemasCountView()
        checkAndSetPreselectedShowing()
    }

    /**
     * Clears everything and rebuilds from the fields. Location parameters are only added when the
     * location filter is on and a position is known. Cinema ids come from the controller's active
     * filters, not from currentCinemaFilter.
     */
    private fun setInitialUrlQueryParameters() {
        urlQueryParameters.removeAll()
        urlQueryParameters[UrlQueryParameterKey.Sort] = UrlQueryParameterValue.StartDatetime
        urlQueryParameters[UrlQueryParameterKey.Order] = UrlQueryParameterValue.Ascending
        urlQueryParameters[UrlQueryParameterKey.CineamoMovieId] = movieId
        urlQueryParameters[UrlQueryParameterKey.ContentId] = contentId
        if (currentUseLocationFilter && currentLocation != null) {
            urlQueryParameters[UrlQueryParameterKey.Distance] = currentLocationDistance
            urlQueryParameters[UrlQueryParameterKey.Latitude] = currentLocation?.latitude
            urlQueryParameters[UrlQueryParameterKey.Longitude] = currentLocation?.longitude
        }
        urlQueryParameters[UrlQueryParameterKey.StartDatetime] = currentSelectedStartDatetime.toISODateString_yyyyMMddTHHmmssZ()
        // An open range writes a null end value here.
        urlQueryParameters[UrlQueryParameterKey.EndDatetime] = currentSelectedEndDatetime?.let { it.toISODateString_yyyyMMddTHHmmssZ()  }
        urlQueryParameters[UrlQueryParameterKey.Embed] = UrlQueryParameterValue.Cinema
        // CinemaIds is assigned once per active cinema under the same key.
        applicationController.activeCinemaFilters.forEach {
            urlQueryParameters[UrlQueryParameterKey.CinemaIds] = it.id
        }
    }

    /**
     * Base parameters come first so that the filter parameters set afterwards can override them.
     */
    private fun updateUrlQueryParameters() {
        setInitialUrlQueryParameters()

        // Drop both 2D and 3D filters when both are active
        val twoDimensionalFilter = activeFilters.firstOrNull { it.key === FilterKey.TwoDimensional }
        val threeDimensionalFilter = activeFilters.firstOrNull { it.key === FilterKey.ThreeDimensional }
        // If both 2D and 3D are on, both are removed from activeFilters itself, so they stay out
        // of every later rebuild until onFiltersChange sets the list again. Example: [2D on, 3D
        // on, OV on] becomes [OV on].
        if (twoDimensionalFilter?.state == true && threeDimensionalFilter?.state == true) {
            activeFilters = activeFilters.toMutableList().apply {
                removeAll { it.key == FilterKey.TwoDimensional || it.key == FilterKey.ThreeDimensional }
            }
        }

        activeFilters.forEach {
            // In an open range, date-based filters are skipped so they cannot add a time window.
            if (currentSelectedEndDatetime == null && listOf(FilterKey.StartDatetime, FilterKey.EndDatetime, FilterKey.DatetimeRange).contains(it.key)) {
                return@forEach
            }
            urlQueryParameters.setAll(FilterHelper.filterToQueryParameter(currentSelectedStartDatetime, currentSelectedEndDatetime, it))
        }
    }

    /**
     * Builds a base query for the counts from the list parameters. Sorting, ordering, embedding
     * and the selected day bounds are dropped, and the start is set to today's logical start with
     * no end, so the counts cover today onward.
     */
    private fun updateStats() {
        val queryParameters = UrlQueryParameters()
        queryParameters.setAll(urlQueryParameters)
        queryParameters.remove(UrlQueryParameterKey.Sort)
        queryParameters.remove(UrlQueryParameterKey.Order)
        queryParameters.remove(UrlQueryParameterKey.Embed)
        queryParameters.remove(UrlQueryParameterKey.StartDatetime)
        queryParameters.remove(UrlQueryParameterKey.EndDatetime)
        queryParameters[UrlQueryParameterKey.StartDatetime] = Date().logicalStartDatetime().toISODateString_yyyyMMddTHHmmssZ()

        if (showStats) {
            mainScope.launch(Dispatchers.IO) {
                // Get selected Showings
                val showingQueryParameters = UrlQueryParameters()
                showingQueryParameters.setAll(queryParameters)
                // The selected-cinema count ignores location, so it only reflects the chosen
                // cinemas.
                showingQueryParameters.remove(UrlQueryParameterKey.Latitude)
                showingQueryParameters.remove(UrlQueryParameterKey.Longitude)
                showingQueryParameters.remove(UrlQueryParameterKey.Distance)

                if (currentCinemaFilter.isNotEmpty()) {
                    // The count comes from the pagination total, where a missing total shows 0.
                    // The error handler is empty, so on failure the previous count stays.
                    applicationController.apiShowingRepository.get(showingQueryParameters, ApiResultHandler.createPagination({ paginationHelper ->
                        runOnUiThread {
                            showtimesCountView?.let {
                                it.count = paginationHelper._total_items ?: 0
                            }
                        }
                    }, { message, code ->
                    }))
                } else {
                    runOnUiThread {
                        showtimesCountView?.let {
                            it.count = -1 // -1 equals: Please select a cinema
                        }
                    }
                }
            }
        }

        // True whenever a position is known, whether or not the location filter is enabled.
        val locationNotDeactivated = currentLocation != null
        // Nearby stats are shown only when the same three conditions as the location part of
        // isFetchRequirementFulfilled hold.
        if (currentUseLocationFilter && currentLocation != null && currentLocationDistance > 0) {
            nearbyShowtimesCountView?.let {
                // Integer division: 25000 shows 25, and any value under 1000 shows 0.
                it.label = context?.getString(R.string.within_n_distance_unit, currentLocationDistance / 1000)
                it.visibility = View.VISIBLE
            }
            cinemasNearbyCountView?.let {
                it.visibility = View.VISIBLE
            }
            locationStatusView?.let {
                it.visibility = View.GONE
            }
            mainScope.launch(Dispatchers.IO) {
                val nearbyShowingQueryParameters = UrlQueryParameters()
                nearbyShowingQueryParameters.setAll(queryParameters)
                // Cinema ids are removed so the count covers every showing within the distance,
                // not only the selected cinemas.
                nearbyShowingQueryParameters.remove(UrlQueryParameterKey.CinemaIds)

                applicationController.apiShowingRepository.get(nearbyShowingQueryParameters, ApiResultHandler.createPagination({ paginationHelper ->
                    runOnUiThread {
                        nearbyShowtimesCountView?.let {
                            it.count = paginationHelper._total_items ?: 0
                        }
                        val cinemasNearbyCount = applicationController.cinemaStorage.getCinemasNearbyCount()
                        cinemasNearbyCountView?.let {
                            // With 3 nearby cinemas the text is "+3". With 0 or fewer it is
                            // cleared.
                            it.text = if (cinemasNearbyCount > 0) String.format("+%d", cinemasNearbyCount) else null
                        }
                    }
                }, { message, code ->
                }))
            }
        } else {
            nearbyShowtimesCountView?.let {
                it.visibility = View.GONE
            }
            cinemasNearbyCountView?.let {
                it.visibility = View.GONE
            }
            locationStatusView?.let {
                it.visibility = View.VISIBLE
            }
            // A known position with the filter off shows "deactivated" in grey with a cyan icon.
            // An unknown position shows "unknown" in orange.
            if (locationNotDeactivated) {
                locationStatusView?.let {
                    it.text = getString(R.string.location_deactivated)
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.colorDarkGrey))
                    it.setDrawableColor(ContextCompat.getColor(it.context, R.color.colorDarkCyan))
                }
            } else {
                locationStatusView?.let {
                    it.text = getString(R.string.location_unknown)
                    val orangeColor = ContextCompat.getColor(it.context, R.color.colorOrange)
                    it.setTextColor(orangeColor)
                    it.setDrawableColor(orangeColor)
                }
            }
        }

        // Builds one count query per calendar item, each limited to that item's day. An item
        // without a date gets an open range and no filter parameters. Filter parameters are
        // computed from the currently selected range, not from the item's range.
        horizontalCalendarScrollList?.let { calendarScrollList ->
            calendarScrollList.getItems().map { calendarListItem ->
                val calendarDataQueryParameters = UrlQueryParameters()
                calendarDataQueryParameters.setAll(queryParameters)
                calendarDataQueryParameters.remove(UrlQueryParameterKey.StartDatetime)
                calendarDataQueryParameters.remove(UrlQueryParameterKey.EndDatetime)

                val datesPeriod = getDatesPeriod(calendarListItem.date)
                calendarDataQueryParameters[UrlQueryParameterKey.StartDatetime] = datesPeriod.first.toISODateString_yyyyMMddTHHmmssZ()
                calendarDataQueryParameters[UrlQueryParameterKey.EndDatetime] = datesPeriod.second?.let { it.toISODateString_yyyyMMddTHHmmssZ() }

                if (datesPeriod.second != null) {
                    activeFilters.forEach {
                        calendarDataQueryParameters.setAll(FilterHelper.filterToQueryParameter(currentSelectedStartDatetime, currentSelectedEndDatetime, it))
                    }
                }

                return@map calendarDataQueryParameters
            }.apply {
                // Counts are written back by index, so the result list must keep the order of the
                // calendar items. The empty-list text and the "more" label are refreshed
                // afterwards because both read these counts.
                if (isFetchRequirementFulfilled()) {
                    ShowingHelper.getShowingsTotalCountsByListQueries(applicationController.apiShowingRepository, this) { totalCounts ->
                        runOnUiThread {
                            totalCounts.forEachIndexed { index, count ->
                                calendarScrollList.getItems()[index].eventsCount = count
                            }
                            updateMoreShowtimesCount()
                            updateEmptyListPlaceholder()
                        }
                    }
                } else {
                    // When nothing can be fetched, every day is set to 0 instead of keeping stale
                    // counts.
                    calendarScrollList.getItems().forEach {
                        it.eventsCount = 0
                    }
                    updateMoreShowtimesCount()
                    updateEmptyListPlaceholder()
                }
            }
        }
    }

    /**
     * Shows the label and the number of active cinema filters as two colored parts.
     */
    private fun updateSelectedCinemasCountView() {
        selectedCinemasCountView?.let {
            it.setStyledParts(listOf(
                DotSeparatedLabelPart(
                    getString(R.string.selected_cinemas),
                    ContextCompat.getColor(requireContext(), R.color.colorDarkBlue)
                ),
                DotSeparatedLabelPart(
                    applicationController.activeCinemaFilters.size.toString(),
                    ContextCompat.getColor(requireContext(), R.color.colorDarkGrey)
                )
            ))
        }
    }

    override fun getItemModelClass(): Class<ShowingDto> {
        return ShowingDto::class.java
    }

    /**
     * Removes any fetched showing whose id matches a preselected one. The check runs over all
     * preselected items for every fetched item.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<ShowingList>): List<ShowingDto>? =
        content._embedded?.showings?.filter { item -> showings.all { preselectedItem -> preselectedItem.id != item.id } }

    override fun initAdapter(list: ArrayList<ShowingDto>): AbstractRecycleAdapter<*, ShowingDto, *> {
        return ShowtimesAndTicketsBottomSheetAdapter(applicationContext, list)
    }

    override fun initData() {
        processPageLoad(applicationController.apiShowingRepository, false)
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiShowingRepository, false)
    }

    /**
     * Returns early when the fragment is detached, because the placeholder update calls getString
     * and requireContext.
     */
    override fun onContentAdd(content: List<ShowingDto>) {
        super.onContentAdd(content)
        if (!isAdded) {
            return
        }
        updateEmptyListPlaceholder()
    }

    /**
     * Builds the help text for an empty list. Each branch sets the link phrase and its callback
     * together, and a non-empty list gives an empty text.
     */
    private fun updateEmptyListPlaceholder() {
        var helpTextToActionLink = ""
        var helpTextActionLinkCallback: (() -> Unit)? = null
        val generatedHelpText = if (listItems.isEmpty()) {
            // Find the closest CalendarItem (with Showings) to the active one
            var closestCalendarItem: CalendarListItem? = null
            activeCalendarItem?.let {
                it.date?.let { activeDate ->
                    val items = horizontalCalendarScrollList?.getItems()
                    // The search is bounded by the number of calendar items, or 99 without a list.
                    // With 14 items and qualifying day differences of 5 and 2, the item at 2 wins:
                    // 5 < 14, then 2 < 5.
                    var smallestDiffDays: Int? = (items?.size ?: 99)
                    items?.forEach { item ->
                        val itemsCount = item.eventsCount
                        // Only days whose fetched count is positive can be suggested. Days with no
                        // count yet (null) are skipped.
                        if (itemsCount != null && itemsCount > 0) {
                            item.date?.let { itemDate ->
                                activeDate.diffDays(itemDate).let { diffDays ->
                                    if (diffDays >= 1 && diffDays < smallestDiffDays ?: (diffDays + 1)) {
                                        smallestDiffDays = diffDays
                                        closestCalendarItem = item
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Action links are only offered when no preselected showing is shown for the active
            // day.
            val isSelectionEarmarked = !hasPreselectedShowingsForActiveDate()
            // When a closer day has showings, the text invites a jump, and the link selects that
            // day through the calendar's own click path.
            closestCalendarItem?.let { closestItem ->
                var helpText = getString(R.string.no_showtimes_found)
                if (isSelectionEarmarked) {
                    helpTextToActionLink = getString(R.string.jump_to_closest_showtime)
                    helpText += "\n$helpTextToActionLink"
                    helpTextActionLinkCallback = {
                        horizontalCalendarScrollList?.onCalendarItemClick(closestItem)
                    }
                }
                helpText
            } ?: run {
                // With no cinemas and no location filter, nothing can be searched, so the user is
                // prompted to add cinemas or enable location.
                if (applicationController.activeCinemaFilters.isEmpty() && !currentUseLocationFilter) {
                    getString(R.string.add_favorite_cinemas_or_enable_location)
                } else {
                    var helpText = getString(R.string.no_showtimes_found)
                    if (isSelectionEarmarked) {
                        helpText += "\n${getString(R.string.how_about_booking_a_cinema)}"
                        helpTextToActionLink = getString(R.string.how_about_booking_a_cinema_highlight)
                        // The link runs the requirement check first. On success it opens the
                        // "request_edit" fragment, and on failure the error code is handled
                        // without further action here.
                        helpTextActionLinkCallback = {
                            checkRequirementsEventRequest(
                                this,
                                {
                                    val fragmentIntent = FragmentIntent("request_edit", false)
                                    openFragment(fragmentIntent)
                                },
                                {
                                    handleErrorCodeEventRequest(this, it, false)
                                }
                            )
                        }
                    }
                    helpText
                }
            }
        } else {
            ""
        }

        // Hands the current list and the generated text to the base placeholder handling, using
        // the white-background empty image.
        checkEmptyListPlaceholder(
            listItems,
            eventTicketListPlaceholderView,
            R.drawable.im_empty_list_white_bg,
            null,
            generatedHelpText
        )
        // A visible placeholder image gets 15dp top and 5dp bottom margins and a height of 60dp.
        eventTicketListPlaceholderView?.let {
            it.placeholderImage?.let { image ->
                if (image.visibility == View.VISIBLE) {
                    (image.layoutParams as LinearLayout.LayoutParams?)?.let { layoutParams ->
                        layoutParams.setMargins(0, _dpToPx(15f), 0, _dpToPx(5f))
                        layoutParams.height = _dpToPx(60f)
                    }
                }
            }
        }

        // The phrase inside the description becomes a bold cyan link only when both the phrase and
        // its callback were set above.
        if (helpTextToActionLink.isNotEmpty() && helpTextActionLinkCallback != null) {
            eventTicketListPlaceholderView?.placeholderDescription?.let { description ->
                description.makeTextLink(helpTextToActionLink, false, ContextCompat.getColor(requireContext(), R.color.colorDarkCyan), ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)) {
                    helpTextActionLinkCallback?.invoke()
                }
            }
        }
    }

    /**
     * True when preselected showings exist and either no calendar day is active or the first
     * showing's day matches the active day. Only the first showing is compared, and an empty list
     * always gives false.
     */
    private fun hasPreselectedShowingsForActiveDate(): Boolean {
        if (showings.isNotEmpty()) {
            if (activeCalendarItem?.date == null) {
                // No date to compare with
                return true
            }
            showings.first().startDatetime?.let { startDatetime ->
                val preselectedDate = DateExtension.fromString_yyyyMMddTHHmmssZ(startDatetime)?.let { it.logicalStartDatetime() }
                val activeDate = activeCalendarItem?.date?.let { it.logicalStartDatetime() }
                if (preselectedDate != null && preselectedDate == activeDate) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shows or hides the preselected card and the "more" label together. The parent gets bottom
     * padding equal to their combined measured height. Measured heights are 0 until the views have
     * been measured, so an early call may add no padding.
     */
    private fun checkAndSetPreselectedShowing() {
        val hasPreselectedShowingsForActiveDate = hasPreselectedShowingsForActiveDate()
        val visibility = if (hasPreselectedShowingsForActiveDate) View.VISIBLE else View.GONE
        selectedShowingContainer?.visibility = visibility
        moreShowtimesView?.visibility = visibility
        moreShowtimesView?.parent?.let {
            (it as? LinearLayout)
        }?.apply {
            setPadding(0, 0, 0, if (hasPreselectedShowingsForActiveDate) (selectedShowingContainer?.measuredHeight ?: 0) + (moreShowtimesView?.measuredHeight ?: 0) else 0)
        }
        if (hasPreselectedShowingsForActiveDate) {
            applicationContext?.let { appContext ->
                preselectedShowtimesContainer?.removeAllViews()
                showings.forEach {
                    val showtimesAndTicketsItemOnWhiteBg = ShowtimesAndTicketsItemOnWhiteBg(appContext)
                    showtimesAndTicketsItemOnWhiteBg.showing = it
                    // An enabled ticket button routes clicks through the same path as list rows. A
                    // disabled one instead switches the card title and tints the card background.
                    if (showtimesAndTicketsItemOnWhiteBg.ticketButton.isEnabled) {
                        showtimesAndTicketsItemOnWhiteBg.onTicketButtonClick = { showing ->
                            onListItemClickInternal(showing)
                        }
                    } else {
                        // Highlight title and card
                        selectedShowtimesTitleView?.text = getString(R.string.selected_showtime_passed)
                        selectedShowingContainer?.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorCoralRed10))
                    }
                    preselectedShowtimesContainer?.addView(showtimesAndTicketsItemOnWhiteBg)
                }
            }
        }
    }

    /**
     * slideOffset runs from 0 when collapsed to 1 when expanded. At 0.5 the drag bar is 23dp high
     * at half opacity, and the title and stats are each 9dp at half opacity. The title and the
     * stats row cross-fade.
     */
    override fun onBottomSheetSlide(slideOffset: Float) {
        // DragBar
        // 14dp - 32dp
        dragBarView?.let {
            it.layoutParams = it.layoutParams.apply {
                height = _dpToPx(14f + (1f * 18f * slideOffset))
            }
            it.alpha = slideOffset
        }

        // Showings Title
        showingTitleView?.let {
            it.layoutParams = it.layoutParams.apply {
                height = _dpToPx(1f * 18f * slideOffset)
            }
            it.alpha = slideOffset
        }

        // Cinema Count / Nearby / Location Status
        statsView?.let {
            it.layoutParams = it.layoutParams.apply {
                height = _dpToPx(1f * 18f * (1f - slideOffset))
            }
            it.alpha = 1f - slideOffset
        }
    }

    /**
     * A showing without an online ticket URL passes "", which fails the URL check in buyTicket, so
     * only the callback runs.
     */
    private fun onListItemClickInternal(showing: ShowingDto) {
        onBuyTicketButtonClick?.invoke(showing)
        buyTicket(
            showing.getOnlineTicketUrl() ?: "",
            showing.getName(Locale.getDefault().language, null),
            showing
        )
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: ShowingDto, position: Int) {
        onListItemClickInternal(model)
    }

    /**
     * A dated item selects that day's logical start and end. An undated item gives today's start
     * with no end. The preselected card is updated before the "more" label because the label only
     * refreshes while it is visible.
     */
    override fun onCalendarItemClick(item: CalendarListItem, atIndex: Int, animated: Boolean) {
        val dates = getDatesPeriod(item.date)
        currentSelectedStartDatetime = dates.first
        currentSelectedEndDatetime = dates.second
        updateUrlQueryParameters()
        reload()
        checkAndSetPreselectedShowing()
        updateMoreShowtimesCount()
    }

    /**
     * A fetch needs at least one selected cinema, or an enabled location filter with a known
     * position and a positive distance.
     */
    override fun isFetchRequirementFulfilled(): Boolean {
        return (currentCinemaFilter.isNotEmpty() || (currentUseLocationFilter && currentLocation != null && currentLocationDistance > 0))
    }

    /**
     * For a calendar date, the pair holds that day's logical start and end. For null, it holds
     * today's logical start and a null end, meaning an open range.
     */
    private fun getDatesPeriod(calendarDate: Date?): Pair<Date, Date?> {
        return Pair(
            (calendarDate ?: Date()).logicalStartDatetime(),
            calendarDate?.let { it.logicalEndDatetime()  },
        )
    }

    /**
     * For a dated day, the total minus the preselected showings on that day is shown. Without a
     * date, all preselected showings are subtracted. Example: 12 on the day with 2 preselected on
     * it shows 10. The result never goes below 0.
     */
    private fun updateMoreShowtimesCount() {
        moreShowtimesView?.let {
            if (it.visibility == View.VISIBLE) {
                val activeCalendarItem = activeCalendarItem
                val countTotal = activeCalendarItem?.eventsCount ?: 0
                val countMore = (
                    if (activeCalendarItem?.date == null) (countTotal - showings.size) else (countTotal - showings.filter { preselectedShowing ->
                        preselectedShowing.startDatetime?.let { DateExtension.fromString_yyyyMMddTHHmmssZ(it) }?.let {
                            it.logicalStartDatetime()
                        } == (activeCalendarItem.date?.let { it.logicalStartDatetime() })
                    }.size)
                ).coerceAtLeast(0)
                moreShowtimesView?.setStyledParts(listOf(
                    DotSeparatedLabelPart(getString(R.string.more_showtimes), ContextCompat.getColor(requireContext(), R.color.colorDarkBlue)),
                    DotSeparatedLabelPart(countMore.toString(), ContextCompat.getColor(requireContext(), R.color.colorDarkGrey))
                ))
            }

        }
    }

    /**
     * Edits the CinemaIds parameter in place instead of rebuilding the query, then refreshes the
     * list, stats, cinema count and preselected card.
     */
    override fun onCinemaFilterChange(cinemas: List<CinemaDto>) {
        urlQueryParameters.remove(UrlQueryParameterKey.CinemaIds)
        cinemas.forEach {
            urlQueryParameters[UrlQueryParameterKey.CinemaIds] = it.id
        }
        currentCinemaFilter = cinemas
        reload()
        updateStats()
        updateSelectedCinemasCountView()
        checkAndSetPreselectedShowing()
    }

    /**
     * The edits here are followed by a full rebuild from the fields. The state must be assigned
     * first so that the rebuild sees it.
     */
    override fun onUseLocationFilterChange(state: Boolean) {
        if (state && currentLocation != null && currentLocationDistance > 0) {
            urlQueryParameters[UrlQueryParameterKey.Latitude] = currentLocation?.latitude
            urlQueryParameters[UrlQueryParameterKey.Longitude] = currentLocation?.longitude
            urlQueryParameters[UrlQueryParameterKey.Distance] = currentLocationDistance
        } else {
            urlQueryParameters.remove(UrlQueryParameterKey.Latitude)
            urlQueryParameters.remove(UrlQueryParameterKey.Longitude)
            urlQueryParameters.remove(UrlQueryParameterKey.Distance)
        }
        currentUseLocationFilter = state
        updateUrlQueryParameters()
        reload()
        updateStats()
        checkAndSetPreselectedShowing()
    }

    /**
     * The position and distance are stored before the rebuild, which reads them back from the
     * fields.
     */
    override fun onLocationAndDistanceFilterChange(location: Position, distance: Int) {
        urlQueryParameters[UrlQueryParameterKey.Latitude] = location.latitude
        urlQueryParameters[UrlQueryParameterKey.Longitude] = location.longitude
        urlQueryParameters[UrlQueryParameterKey.Distance] = distance
        currentLocation = location
        currentLocationDistance = distance
        updateUrlQueryParameters()
        reload()
        updateStats()
        checkAndSetPreselectedShowing()
    }

    /**
     * The new list is the filters whose state differs from a matching old id, plus every filter
     * now on. Example: old [A on], new [A off, B on] gives [A off, B on]. A filter switched from
     * off to on appears in both parts, so it is listed twice.
     */
    override fun onFiltersChange(filters: List<Filter>) {
        val activeFilterChanges = filters.filter { filter -> activeFilters.any { oldFilter -> oldFilter.id == filter.id && oldFilter.state != filter.state } }
        val activeFiltersWithNoChange = filters.filter { it.state }
        activeFilters = activeFilterChanges + activeFiltersWithNoChange

        updateUrlQueryParameters()
        reload()
        updateStats()
        checkAndSetPreselectedShowing()
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {}

    /**
     * Only a valid URL opens anything. The purchase intent request is sent before the browser view
     * intent is started.
     */
    private fun buyTicket(tmsUrl: String, withTitle: String?, showing: ShowingDto) {
        if (URLUtil.isValidUrl(tmsUrl)) {
            sendTicketPurchaseIntentRequest(showing)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tmsUrl))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            startActivity(intent)
        }
    }

    private fun sendTicketPurchaseIntentRequest(showing: ShowingDto) {
        TicketPurchaseIntentHelper.sendTicketPurchaseIntentRequest(applicationController, showing, null)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentEventTicketListBottomSheetBinding {
        return FragmentEventTicketListBottomSheetBinding.inflate(inflater, container, attachToParent)
    }
}
