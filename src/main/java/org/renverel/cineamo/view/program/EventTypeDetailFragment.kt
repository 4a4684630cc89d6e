/*
 * Shows the detail screen for one event type: the cinema id, event type id and date timestamp come
 * from the arguments Bundle, the content is fetched by id on the IO dispatcher, and the result is
 * bound on the UI thread through setEventInformation. Each onResumeFragment restarts loading
 * through initReAttach, which shows a loading overlay. The overlay is hidden either by the success
 * callback or by closing the not-found popup that the error callback opens. The loaded ContentDto
 * kept in event drives the Share menu item, the share action and the bottom button that opens the
 * showtimes sheet.
 */
package org.renverel.cineamo.view.program

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets.ShowtimesAndTicketsBottomSheet
import org.renverel.cineamo.databinding.FragmentShowTimeDetailBinding
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMdd
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarHiddenInterface
import org.renverel.cineamo.view.android.fragment.BottomButtonInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.NoActionBarTitleInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentBackButtonAwareInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.layout.popup.InfoPopup
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.system.date.Date

class EventTypeDetailFragment :
    AbstractApiContentFragment<FragmentShowTimeDetailBinding, Any, ContentDto>(),
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    ExpandableLayoutInterface,
    NoActionBarTitleInterface,
    EventTypeDetailsHelper,
    ShareHelper,
    ActionBarHiddenInterface,
    BottomButtonInterface,
    OptionsMenuInterface,
    FragmentBackButtonAwareInterface {

    companion object {
        const val FRAGMENT_ID = "event_type_detail"

        const val EVENT_TYPE_ID = "eventTypeId"
        const val DATE_TIMESTAMP = "date"
        const val CINEMA_ID = "cinemaId"
        const val REQUEST_ID = "requestId"

        /**
         * Writes the same three argument keys that onCreate and initReAttach read back, taking the
         * millisecond value from the given Date.
         */
        @JvmStatic
        fun newInstance(cinemaId: String?, eventTypeId: Int, date: Date): EventTypeDetailFragment {
            val result = EventTypeDetailFragment()
            val arguments = Bundle()
            arguments.putString(CINEMA_ID, cinemaId)
            arguments.putInt(EVENT_TYPE_ID, eventTypeId)
            arguments.putLong(DATE_TIMESTAMP, date.timeStamp)

            result.arguments = arguments

            return result
        }

        /**
         * Stores the raw millisecond value under DATE_TIMESTAMP, and onCreate wraps it in a Date
         * again. A null cinemaId is allowed here, but initReAttach then never starts a request.
         */
        fun newInstance(cinemaId: String?, eventTypeId: Int, timestamp: Long): EventTypeDetailFragment {
            val result = EventTypeDetailFragment()
            val arguments = Bundle()
            arguments.putString(CINEMA_ID, cinemaId)
            arguments.putInt(EVENT_TYPE_ID, eventTypeId)
            arguments.putLong(DATE_TIMESTAMP, timestamp)

            result.arguments = arguments

            return result
        }
    }

    /**
     * -1 means no id. An argument of -1 or a missing key leaves this field unchanged, so getById
     * can still receive the string "-1".
     */
    private var eventTypeId: Int = -1
    private var currentDate: Date? = null
    var event: ContentDto? = null
    var popupWindow_eventNotFound: InfoPopup? = null
    private var cinemaId: String? = null

    /**
     * This is set only in onPrepareOptionsMenu, so refreshStateOnChange must not run before the
     * menu has been prepared once, or the lateinit read throws.
     */
    private lateinit var menu: Menu
    override fun getMenuResourceId(): Int {
        return R.menu.options_menu_program_details
    }

    /**
     * This is read from the fragment intent, not from the arguments Bundle, and it is null when no
     * fragment intent is set.
     */
    private val highlightedTicketItemId: Int?
        get() {
            val fragmentIntent: FragmentIntent? = this.fragmentIntent
            return fragmentIntent?.getIntParameter(REQUEST_ID)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = getArguments()
        if (arguments != null) {
            val eventTypeId = arguments.getInt(EVENT_TYPE_ID, -1)
            if (eventTypeId != -1) {
                this.eventTypeId = eventTypeId
            }

            // getLong returns 0 for a missing key, and that 0 still becomes a Date, so currentDate
            // is null only when there are no arguments at all.
            currentDate = Date(arguments.getLong(DATE_TIMESTAMP))
            cinemaId = arguments.getString(CINEMA_ID)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        this.menu = menu
        // Show Share item only if the event was loaded
        menu.findItem(R.id.share)?.isVisible = this.event != null

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        // The share item counts as handled even when no event is loaded yet, so the click is
        // consumed without sharing.
        if (item.itemId == R.id.share) {
            val event = this.event

            if (event != null) {
                val dateString = this.currentDate?.toISODateString_yyyyMMdd()
                shareEvent(this, event, dateString)
            }

            handled = true
        }

        return handled
    }

    private fun initOptionsMenu() {
        onPrepareOptionsMenu(this.menu)
    }

    fun refreshStateOnChange() {
        initOptionsMenu()
    }

    override fun init() {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentShowTimeDetailBinding {
        return FragmentShowTimeDetailBinding.inflate(inflater, container, attachToParent)
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }

    private fun startLoading() {
        initReAttach()
    }

    override fun onResumeFragment() {
        startLoading()
    }

    /**
     * The id is read again on every resume, so arguments changed after creation are picked up
     * before each load.
     */
    override fun initReAttach() {
        val arguments = getArguments()
        if (arguments != null) {
            val eventTypeId = arguments.getInt(EVENT_TYPE_ID, -1)
            if (eventTypeId != -1) {
                this.eventTypeId = eventTypeId
            }
        }

        showLoadingOverlay()

        val dateString = currentDate?.toISODateString_yyyyMMdd()
        // A request starts only when cinemaId parses as an Int: "42" loads, while "abc" or null
        // sends no request and leaves the overlay shown.
        val cinemaIdInt = cinemaId?.toIntOrNull()
        if (cinemaIdInt != null) {
            // Without a current date an empty string is passed.
            load(cinemaIdInt, eventTypeId, dateString ?: "")
        }
    }

    private fun load(cinemaId: Int, eventTypeId: Int, dateString: String) {
        // The request runs off the main thread, and both callbacks switch back with runOnUiThread
        // because they touch views and popups.
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiContentRepository.getById(
                eventTypeId.toString(),
                ApiResultHandler.createSingle(
                    { response ->  runOnUiThread {
                        // When the fragment is not visible, binding is skipped but the overlay is
                        // still hidden, so it cannot stay on screen.
                        if (isVisible()) {
                            setContent(response)
                        }

                        hideLoadingOverlay()
                    } },
                    { message, errorCode ->  runOnUiThread {
                        showEventNotFoundPopup()
                    } }
                )
            )
        }
    }

    override fun setContent(content: ContentDto) {
        this.event = content

        setEventInformation(this)
    }

    private fun showEventNotFoundPopup() {
        // Repeated failures, for example after several resumes, reuse the popup that is already
        // open instead of stacking new ones.
        if (popupWindow_eventNotFound != null) {
            return
        }

        val layoutInflater = LayoutInflater.from(getContext())
        val customView = layoutInflater.inflate(R.layout.popup_window_event_not_found, null)

        // If there is no context, the field stays null, so handleBackPressed will not intercept
        // back presses for a popup that never appeared.
        popupWindow_eventNotFound = getContext()?.let {
            InfoPopup(it, customView).also {
                // Setup and show popup
                it.set(
                    getString(R.string.eventtype_not_found_title),
                    getString(R.string.eventtype_not_found_description),
                    getString(R.string.back),
                    getString(R.string.close)
                )
                it.showAtLocation(getView(), Gravity.CENTER, 0, 0)

                // Setup buttons click handlers
                it.getItems().button?.setOnClickListener {
                    closeEventNotFoundPopup()
                }
                it.getItems().buttonClose?.setOnClickListener {
                    closeEventNotFoundPopup()
                }
            }
        }
    }

    private fun closeEventNotFoundPopup() {
        popupWindow_eventNotFound?.dismiss(true)
        // The field is cleared before closeFragment, so a back press arriving later does not find
        // a stale popup and call this again.
        popupWindow_eventNotFound = null

        hideLoadingOverlay()
        closeFragment()
    }

    override fun bottomButtonText(): String {
        return getString(R.string.showtimes_and_tickets)
    }

    override fun bottomButtonIcon(): Drawable? {
        return getContext()?.let {
            ContextCompat.getDrawable(it, R.drawable.ic_ticket_24pt)
        }
    }

    override fun onBottomButtonClick() {
        // The sheet needs both a date and a loaded event. The same date is passed as the start and
        // the end, so it covers one day.
        val currentDate = this.currentDate ?: return
        val event = this.event

        // Open the current event's ShowtimesAndTicketsBottomSheet
        if (event != null) {
            ShowtimesAndTicketsBottomSheet(
                stackActivity,
                UrlQueryParameters(
                    listOf(UrlQueryParameter(UrlQueryParameterKey.ContentId, event.id))
                ),
                currentDate,
                currentDate,
                event.showings ?: listOf(),
                false,
                false,
                event.getName(Locale.getDefault().language),
                event.id,
                event._embedded?.cineamoMovie?.cineamoId
            ).show(childFragmentManager)
        }
    }

    /**
     * Returning true consumes the back press. False lets the normal fragment back handling run.
     */
    override fun handleBackPressed(): Boolean {
        if (popupWindow_eventNotFound != null) {
            closeEventNotFoundPopup()
            return true
        }

        return false
    }
}
