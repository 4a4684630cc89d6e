package org.renverel.cineamo.view.request.list

import android.os.Bundle

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.request.adapter.UserRequestAdapter
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestList

/**
 * Class for event request list view
 */
class RequestSavedListFragment :
    AbstractRequestList<EventRequestList, EventRequestDto, EventRequestInputDto>() {
    override fun getItemModelClass(): Class<EventRequestDto> {
        return EventRequestDto::class.java
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    override fun embeddedListItemsAccessor(content: HalResponse<EventRequestList>): MutableList<EventRequestDto>? {
        // Returns null when the response has no _embedded part.
        return if (content._embedded != null) content._embedded?.eventRequests else null
    }

    override fun initData() {
        // Loads with the default second processPageLoad argument and no user filter.
        processPageLoad(applicationController.apiEventRequestRepository)
    }
    override fun initAdapter(list: ArrayList<EventRequestDto>): AbstractRecycleAdapter<*, EventRequestDto, *> {
        // The binding type is left as * because UserRequestAdapter is not tied to
        // RequestActivityListBinding.
        return UserRequestAdapter(this, list, applicationController.dataService.user?.id, this)
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiEventRequestRepository)
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    companion object {
        const val FRAGMENT_ID: String = "request_saved_list"

        @JvmStatic
        fun newInstance(): RequestSavedListFragment {
            val fragment = RequestSavedListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
