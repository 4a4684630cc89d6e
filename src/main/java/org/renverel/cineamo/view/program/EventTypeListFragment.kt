/*
 * Shows a day-by-day list of content items, picked from a horizontal calendar, and loads each day
 * from the content API with a showingDate parameter. Calendar clicks, initData and loadMore all go
 * through setDate and load, which share currentIndex and selectedDate with the item click handler.
 * Loading stays blocked until onViewCreated has set the calendar selection and the listener. Each
 * batch of loaded content runs the empty-list placeholder check and may show a first-time how-to
 * overlay that also checks bottom navigation items.
 */
package org.renverel.cineamo.view.program

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.CalendarListItem
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.HorizontalCalendarScrollList
import org.renverel.cineamo.databinding.FragmentShowTimeListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.HowToOverlay
import org.renverel.cineamo.view.others.HowToOverlayItem
import org.renverel.cineamo.view.program.adapter.EventTypeAdapter
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.content.ContentList
import org.renverel.cineamoMp.system.date.Date

class EventTypeListFragment() : AbstractApiListContentFragment<FragmentShowTimeListBinding, ContentList, ContentDto, ContentDto>(), BottomNavigationFragmentInterface,
    HorizontalCalendarScrollList.CalendarItemListener {

    @Suppress("unused")
    override fun onScrollUp() {
        super.onScrollUp()
    }

    @Suppress("unused")
    override fun onScrollDown() {
        super.onScrollDown()
    }

    /**
     * Day offset from currentDate. It is restored into the calendar in onViewCreated and reused by
     * initData and loadMore.
     */
    var currentIndex: Int = 0
    var calendarListHeight: Int = 0
    /**
     * Fixed when the fragment is created, so every calendar index is an offset from this same
     * moment.
     */
    val currentDate = Date()
    /**
     * Derived only through setDate; it is sent as showingDate and passed on as the "date"
     * timestamp when opening event type details.
     */
    var selectedDate = Date()
    var initialized = false

    override fun getItemModelClass(): Class<ContentDto> {
        return ContentDto::class.java
    }

    /**
     * Yields null when the response has no _embedded block.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<ContentList>): List<ContentDto>? {
        return content._embedded?.contents
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? = swipeContainerView

    @Suppress("SameParameterValue", "unused")
    private fun filterByCineamo(cineamoOnly: Boolean) {
    }

    companion object {
        const val FRAGMENT_ID = "show_time_list"

        const val LAST_SELECTED_CALENDAR_ITEM_INDEX = "last_selected_calendar_item_index"

        @JvmStatic
        fun newInstance(): EventTypeListFragment {
            val fragment = EventTypeListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun init() {

    }

    override fun initReAttach() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // own creation.
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentShowTimeListBinding {
        return FragmentShowTimeListBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * The Int index is multiplied by a Long literal, so the product is computed as Long. For
     * example, index 2 gives currentDate.timeStamp + 172800000, two days ahead, and a negative
     * index gives an earlier day.
     */
    private fun setDate(index: Int) {
        this.currentIndex = index
        // 86400000 ms = one day; this sets the day the user will see
        this.selectedDate =
            Date(this.currentDate.timeStamp + index * 86400000L)
    }

    /**
     * Only the index is used, not the item; the stored day is then picked up by the base class
     * reload.
     */
    override fun onCalendarItemClick(item: CalendarListItem, atIndex: Int, animated: Boolean) {

        setDate(atIndex)
        reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.horizontalCalendarScrollList?.setSelectedItem(currentIndex)
        this.horizontalCalendarScrollList?.setCalendarItemListener(this)

        // initData does nothing until this is set, so no load runs before the calendar selection
        // and listener are in place; the base view setup below starts the first load.
        initialized = true
        super.onViewCreated(view, savedInstanceState)

        view.refreshDrawableState()
    }

    override fun initData() {
        // Returns early for calls made before onViewCreated.
        if (!initialized) return
        load(currentIndex) // this loads the currently shown page
    }

    override fun initAdapter(list: ArrayList<ContentDto>): AbstractRecycleAdapter<*, ContentDto, *> {
        // Gives the adapter a back reference to this fragment.
        return EventTypeAdapter(context, list).also {
            it.parentFragment = this
        }
    }

    override fun loadMore() {
        // Loads the same day again; setDate recomputes an identical selectedDate.
        load(currentIndex)
    }

    /**
     * The lambda receives the base class's result handler and parameter map and adds the day
     * formatted by toISODateString_yyyyMMdd. If parameters is null, the request goes out without
     * showingDate. The repository call runs on the IO dispatcher inside mainScope.
     */
    private fun load(index: Int) {

        setDate(index)

        processPageLoadCustom({ resultHandler, parameters ->
            parameters?.set(
                "showingDate",
                with(DateExtension.Functions) { selectedDate.toISODateString_yyyyMMdd() }
            )
            mainScope.launch(Dispatchers.IO) {
                applicationController.apiContentRepository.get(parameters, resultHandler)
            }
        }, false)
    }

    /**
     * Paired with onListLoaded, which turns the refresh spinner off again.
     */
    override fun onBeginListLoading() {
        showtimeplaceholder?.root?.visibility = View.GONE
        swipeContainerView?.isRefreshing = true
    }

    override fun onListLoaded() {
        swipeContainerView?.isRefreshing = false
    }

    /**
     * The work is posted to the drawer layout so it runs after the current layout pass, when the
     * bottom navigation's measured height is available. The !! throws if the activity has no
     * drawer_layout. isFirstTime with the fixed key decides whether the overlay is shown at all.
     */
    private fun checkShouldAddHowToOverlay() {
        val mainView = stackActivity.findViewById<DrawerLayout>(R.id.drawer_layout)
        mainView!!.post {
            val request_list_how_to_overlay = "request_list_how_to_overlay1gzz7sd"
            if (!applicationController.timesHandler.isFirstTime(request_list_how_to_overlay)) return@post

            val calendarList = Rect()
            horizontalCalendarScrollList?.getGlobalVisibleRect(calendarList)

            // remembered so the calendar selection can be restored when the overlay is dismissed
            val howToPageIndex = horizontalCalendarScrollList?.currentIndex ?: 0
            val bottomNavigation = stackActivity.findViewById<BottomNavigationView?>(R.id.bottom_navigation)
            // Four pages, each anchored to the bottom with a bottom margin equal to the bottom
            // navigation's height, or 0 when that view is missing.
            val listItems = arrayListOf(
                HowToOverlayItem(
                    R.drawable.howto_arrow_wizard,
                    R.string.how_to_wizard,
                    HowToOverlayItem.Position.BOTTOM,
                    HowToOverlayItem.Margins(0, 0, 0, bottomNavigation?.measuredHeight ?: 0)
                ),
                HowToOverlayItem(
                    R.drawable.howto_arrow_events,
                    R.string.how_to_events,
                    HowToOverlayItem.Position.BOTTOM,
                    HowToOverlayItem.Margins(0, 0, 0, bottomNavigation?.measuredHeight ?: 0)
                ),
                HowToOverlayItem(
                    R.drawable.howto_arrow_talk,
                    R.string.how_to_specials,
                    HowToOverlayItem.Position.BOTTOM,
                    HowToOverlayItem.Margins(0, 0, 0, bottomNavigation?.measuredHeight ?: 0)
                ),
                HowToOverlayItem(
                    R.drawable.howto_arrow_mycinema,
                    R.string.how_to_mycinema,
                    HowToOverlayItem.Position.BOTTOM,
                    HowToOverlayItem.Margins(0, 0, 0, bottomNavigation?.measuredHeight ?: 0)
                )
            )

            // The overlay is built only while the fragment has a context. In the first callback,
            // howToPageIndex is the overlay's own parameter and shadows the outer value. When it
            // equals selectedIndex, the calendar goes back to its first item. The second callback
            // restores the calendar selection saved before the overlay opened.
            context?.let { c ->
                HowToOverlay(c, listItems, stackActivity, { howToPageIndex, selectedIndex ->
                    // let's select and continue navigation according to the selected value
                    selectNavigationItem(howToPageIndex)
                    if (howToPageIndex == selectedIndex) horizontalCalendarScrollList?.setSelectedItem(0)
                }, {
                    horizontalCalendarScrollList?.setSelectedItem(howToPageIndex)
                }).create()?.show()
            }
        }
    }

    // maps the how-to page to the matching bottom navigation entry
    private fun selectNavigationItem(howToPageIndex: Int) {
        val menu = stackActivity.findViewById<BottomNavigationView?>(R.id.bottom_navigation)?.menu
        // Page to menu position: 0→1, 1→0, 2→2, 3→4. Menu position 3 is never checked here, and
        // any other page value changes nothing.
        when (howToPageIndex) {
            0 -> {
                menu?.getItem(1)?.isChecked = true
            }

            1 -> {
                menu?.getItem(0)?.isChecked = true
            }

            2 -> {
                menu?.getItem(2)?.isChecked = true
            }

            3 -> {
                menu?.getItem(4)?.isChecked = true
            }
        }
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: ContentDto, position: Int) {
        // Only the first showing decides where the click leads.
        val showing = model.showings?.firstOrNull()
        val eventRequestId = showing?.eventRequestId
        // Request details open only when there is a first showing, it is not marked as a regular
        // showtime (a null flag counts as not regular) and it has an eventRequestId. For example,
        // an item with no showings always falls through to event type details.
        if (model.showings?.isNotEmpty() == true && showing?.isRegularShowtime != true && eventRequestId != null) {
            openFragment(
                FragmentIntent("request_details", false).apply {
                    setParameter("request_id", eventRequestId.toString())
                }
            )
        } else {
            openFragment(
                FragmentIntent("event_type_detail", false).apply {
                    setParameter("eventTypeId", model.id)
                    // cinemaId is added only when the item embeds a cinema.
                    model._embedded?.cinema?.let { setParameter("cinemaId", it.id.toString()) }
                    // The day currently selected in the calendar, as a timestamp.
                    setParameter("date", selectedDate.timeStamp)
                }
            )
        }
    }

    override fun getBottomNavigationId(): Int {
        // Ties this screen to the program tab of the bottom navigation.
        return R.id.navigation_program
    }

    override fun onContentAdd(content: List<ContentDto>) {
        super.onContentAdd(content)
        // Runs on every added batch, after the base class has handled it, so the placeholder
        // reflects this batch's content.
        checkEmptyListPlaceholder(
            content,
            showtimeplaceholder,
            R.drawable.im_empty_list,
            getString(R.string.oh_no),
            getString(R.string.showtimes_no_showtime)
        )

        // Called after every batch; the isFirstTime check inside keeps the overlay to the first
        // time.
        checkShouldAddHowToOverlay()
    }

    /**
     * These accessors return null once _binding is cleared, so every use of them is null-safe.
     */
    private val swipeContainerView
        get() = _binding?.swipeContainer
    private val showtimeplaceholder
        get() = _binding?.showtimeplaceholder

    override fun getScreenName(): String {
        // The same id serves as the screen name and the fragment id.
        return FRAGMENT_ID
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    private val horizontalCalendarScrollList
        get() = _binding?.horizontalCalendarScrollList

    @Suppress("SpellCheckingInspection", "unused")
    private fun loadCineamo() {
        TODO("Cineamo Content/Events only!")
    }

}
