/*
 * Shows a user's event requests as a horizontal list that is loaded page by page from the API
 * through AbstractApiHorizontalListContent. initialize stores the user id as a query parameter
 * before the base initialization runs. initData and loadMore both request a page from the event
 * request repository. embeddedListItemsAccessor pulls the items out of each HAL response and also
 * refreshes the header label with the total count. Items are shown through MyEventRequestsAdapter,
 * and tapping one opens the request details fragment; the controller and the progress bar holder
 * both come from the hosting stack activity.
 */
package org.renverel.cineamo.view.profile.rows.myEventRequests

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewProfileMyEventRequestsRowBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.profile.rows.ProfileRowInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class ProfileMyEventRequestsRow(context: Context, attrs: AttributeSet?)
    : AbstractApiHorizontalListContent<ViewProfileMyEventRequestsRowBinding, EventRequestList, EventRequestDto, EventRequestDto>(context, attrs),
    ProfileRowInterface {

    /**
     * The label is read through _binding on each access rather than cached.
     */
    val eventRequestsListLabel: DotSeparatedLabel get() = _binding.eventRequestsListLabel

    // The controller always comes from the hosting stack activity, so a set value is ignored
    fun setApplicationController(value: ApplicationController) {
    }
    /**
     * A plain Exception is thrown when no stack activity is attached, so initData, loadMore and
     * initAdapter all need the row to be hosted by one.
     */
    override val applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception()

    override fun getItemModelClass(): Class<EventRequestDto> = EventRequestDto::class.java

    override fun initValues(typedArray: TypedArray) {
    }

    override fun initData() {
        processPageLoad(applicationController.apiEventRequestRepository, false)
    }
    /**
     * loadMore makes the same call as the first load, so paging state is left to processPageLoad.
     */
    override fun loadMore() {
        processPageLoad(applicationController.apiEventRequestRepository, false)
    }

    override fun embeddedListItemsAccessor(content: HalResponse<EventRequestList>): List<EventRequestDto>? {
        // This runs for every loaded page, so the header is rewritten each time. With _total_items
        // of 12 it shows the my_event_requests text followed by 12 in colorWhite50, and it shows
        // "-" when the total is missing.
        eventRequestsListLabel.setStyledParts(listOf(
            DotSeparatedLabelPart(context.getString(R.string.my_event_requests)),
            DotSeparatedLabelPart(content._total_items?.toString() ?: "-", context?.let { ContextCompat.getColor(it, R.color.colorWhite50) })
        ))

        // A response without _embedded yields null rather than an empty list.
        return content._embedded?.eventRequests
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: EventRequestDto, position: Int) {
        // The detail screen is addressed by the name request_details and receives the id as a
        // string under request_id. Without a stack activity, the tap does nothing.
        val intent = FragmentIntent("request_details")
        intent.setParameter("request_id", model.id.toString())
        stackActivity?.openFragment(intent)
    }

    override fun initAdapter(list: ArrayList<EventRequestDto>): AbstractRecycleAdapter<*, EventRequestDto, *> {
        return MyEventRequestsAdapter(context, applicationController, list)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewProfileMyEventRequestsRowBinding {
        return ViewProfileMyEventRequestsRowBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Returning null means this row has no pull-to-refresh container of its own.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? = null

    /**
     * The holder is looked up in the activity's layout, not in this row's views.
     */
    override fun getProgressBarHolder(): FrameLayout? = stackActivity?.findViewById(R.id.progress_bar_holder)

    override fun initialize(parentFragment: AbstractFragment<*>, userId: Int) {
        // The user id is put in before super.initialize, so the parameter is already set when the
        // base class runs.
        urlQueryParameters[UrlQueryParameterKey.UserId] = userId
        super.initialize(parentFragment)
    }
}
