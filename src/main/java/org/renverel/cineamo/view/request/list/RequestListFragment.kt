package org.renverel.cineamo.view.request.list

import android.os.Bundle

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.databinding.RequestActivityListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.request.adapter.RequestAdapter
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestList

/**
 * Shared base for the event request lists. It fixes the page wrapper, item and input types for
 * AbstractRequestList.
 */
open class RequestListFragment :
    AbstractRequestList<EventRequestList, EventRequestDto, EventRequestInputDto>(),
    MenuHiddenInterface {
    override fun getItemModelClass(): Class<EventRequestDto> {
        return EventRequestDto::class.java
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    override fun embeddedListItemsAccessor(content: HalResponse<EventRequestList>): MutableList<EventRequestDto>? {
        // Returns null when the response has no _embedded part, for example an empty page.
        return if (content._embedded != null) content._embedded?.eventRequests else null
    }

    override fun initData() {
        // Uses the default for the second processPageLoad argument, while subclasses pass false.
        processPageLoad(applicationController.apiEventRequestRepository)
    }

    override fun initAdapter(list: ArrayList<EventRequestDto>): AbstractRecycleAdapter<RequestActivityListBinding, EventRequestDto, *> {
        // The user id is null when no user is set, and the adapter receives it as null.
        return RequestAdapter(this, list, applicationController.dataService.user?.id, this)
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiEventRequestRepository)
    }

    override fun initReAttach() {
        super.initReAttach()
    }

    /**
     * Subclasses that don't override this inherit "request_list" as their id.
     */
    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    companion object {
        const val FRAGMENT_ID: String = "request_list"

        @JvmStatic
        fun newInstance(): RequestListFragment {
            val fragment = RequestListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
