package org.renverel.cineamo.view.request.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.databinding.FragmentRequestListBinding
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.request.adapter.RequestItemListenerInterface
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestList

/**
 * Abstract EventRequestList Activity
 *
 * Concrete type activity may (but does not have to) extend this class.
 *
 * @param <RequestListType>
 * @param <RequestDataType>
 * @param <RequestInputType>
 */
abstract class AbstractRequestList<RequestListType : EventRequestList?, RequestDataType : EventRequestDto, RequestInputType : EventRequestInputDto?>

    : AbstractApiListContentFragment<FragmentRequestListBinding, RequestListType, RequestDataType, RequestInputType>()
    , RequestItemListenerInterface
    , BottomNavigationFragmentInterface
    , OptionsMenuInterface {


    /**
     * The menu object containing the top action buttons
     */
    private var menu: Menu? = null

    override fun getMenuResourceId(): Int {
        return R.menu.options_menu_request_list
    }
    // LIFECYCLE
    /**
     * Inherited lifecycle method.
     * Initialize the content of the fragment and sets up the other lifecycle components.
     */
    override fun init() {}

    /**
     * Inherited lifecycle method.
     * Re-initialize the content of the fragment after returning from another fragment and sets up the other lifecycle components.
     */
    override fun initReAttach() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base setup already sees nested auto refresh enabled.
        this.enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
    }

    // The loading flags are cleared before the state is saved, so a recreated fragment does not
    // treat the list as already loaded or fully paged.
    override fun onSaveInstanceState(outState: Bundle) {
        elementsLoadedFirstTime = false
        init = false
        endOfListReached = false
        super.onSaveInstanceState(outState)
    }

    // ACTION BAR MENU
    /**
     * Inherited lifecycle method.
     * Create the dropdown menu of the action bar for the current fragment
     */
    override fun setupOptionsMenu() {
        super<OptionsMenuInterface>.setupOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle item selection
        val id = item.itemId

        // Both sort options change only the query parameters and then reload, so the server does
        // the sorting.
        if (id == R.id.sortbydate_asc) {
            urlQueryParameters["sort"] = "createdDatetime"
            urlQueryParameters["order"] = "asc"
        } else if (id == R.id.sortbydate_desc) {
            urlQueryParameters["sort"] = "createdDatetime"
            urlQueryParameters["order"] = "desc"
        } else if (id == R.id.filter_hideOld) {
            // Consumes the click without changing the query or reloading.
            return true
        } else {
            // Returning false leaves unhandled items to other menu handlers.
            return false
        }
        this.reload()
        return true
    }

    /**
     * Inherited lifecycle method
     * Shows the placeholder views when there are no requests, otherwise shows the list
     */
    override fun onContentAdd(content: List<RequestDataType>) {
        super.onContentAdd(content)

        // CALCULATE AND DISPLAY RESTRICTION
        val noRequestsView = stackActivity.findViewById<View>(R.id.no_requests)
        val placeholderEventRequest =
            stackActivity.findViewById<LinearLayout>(R.id.placeholder_event_request)
        val placeholderDescription =
            noRequestsView?.findViewById<TextView>(R.id.placeholder_description)
        val thresholdFirstLevel = if(noRequestsView != null) noRequestsView.findViewById<TextView>(R.id.threshold1) else null
        val containerFirstLevel = if(noRequestsView != null) noRequestsView.findViewById<ConstraintLayout>(R.id.threshold1_container) else null
        val thresholdSecondLevel = if(noRequestsView != null) noRequestsView.findViewById<TextView>(R.id.threshold2) else null
        val containerSecondLevel = if(noRequestsView != null) noRequestsView.findViewById<ConstraintLayout>(R.id.threshold2_container) else null
        val freeTicketRegulation = noRequestsView?.findViewById<ConstraintLayout>(R.id.free_ticket_regulations)
        val eventRequestButton =  noRequestsView?.findViewById<ButtonCyanFilled>(R.id.placeholder_event_request_button)

        // Hide no request tip if at least one of the adapters we are using has data
        if (!checkAdapter() && content.isEmpty()) {
            // The private list gets an empty description, which is then hidden. The create-request
            // prompt below takes its place.
            placeholderDescription?.text = when (this.fragmentIntent?.fragmentId) {
                "request_private_list" -> ""
                "request_list" -> getString(R.string.request_list_no_public_events)
                "request_saved_list" -> getString(R.string.request_list_no_saved_events)
                "request_confirmed_list" -> getString(R.string.request_list_no_confirmed_events)
                else -> ""
            }

            freeTicketRegulation?.visibility = View.GONE
            // An empty description is hidden so it leaves no blank gap.
            if (placeholderDescription?.text.isNullOrEmpty()) {
                placeholderDescription?.visibility = View.GONE
            }

            noRequestsView?.visibility = View.VISIBLE
            // Only the private list offers a button that opens "request_edit".
            if ((this.fragmentIntent?.fragmentId ?: "") == "request_private_list") {
                placeholderEventRequest?.visibility = View.VISIBLE
                eventRequestButton?.setOnClickListener {
                    openFragment(FragmentIntent("request_edit", false))
                }
            } else {
                placeholderEventRequest?.visibility = View.GONE
            }
        } else {
            listView?.visibility = View.VISIBLE
            noRequestsView?.visibility = View.GONE
            placeholderEventRequest?.visibility = View.GONE
        }
    }

    override fun getBottomNavigationId(): Int {
        return R.id.navigation_program
    }

    override fun onFragmentResult(requestCode: Int, resultIntent: ResultIntent?) {
        super.onFragmentResult(requestCode, resultIntent)
        // Reloads after any fragment result, whatever the request code and even when the result is
        // null.
        this.reload()
    }

    override fun openUpdateView(view: View) {
        // The tag must be a String holding the request id, otherwise the cast throws
        // ClassCastException.
        val requestId = view.tag as String
        val intent = FragmentIntent("request_edit", false)
        intent.setParameter("request_id", requestId.toInt())
        // Its result comes back through onFragmentResult, which reloads the list.
        openFragmentWithResult(intent, 0, this)
    }

    /**
     * Open a fragment with all info about eventRequest of primary key id
     * @param l
     * @param v
     * @param requestData
     * @param position
     */
    override fun onListItemClick(l: RecyclerView?, v: View?, requestData: RequestDataType, position: Int) {
        val uniqueId: String? = requestData.uniqueId

        // A request with a non-empty uniqueId opens the private details by that id. A null or
        // empty uniqueId falls back to the public details by numeric id.
        if (uniqueId.isNullOrEmpty()) {
            val intent = FragmentIntent("request_details", false)
            intent.setParameter("request_id", requestData.id.toString())
            openFragment(intent)
        } else {
            val intent = FragmentIntent("request_details_private", false)
            intent.setParameter("unique_id", uniqueId)
            openFragment(intent)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestListBinding {
        return FragmentRequestListBinding.inflate(inflater, container, attachToParent)
    }
}
