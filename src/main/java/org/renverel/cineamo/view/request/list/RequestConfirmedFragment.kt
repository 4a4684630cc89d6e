package org.renverel.cineamo.view.request.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.util.view.SwipeController
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.request.adapter.AbstractRequestAdapter
import org.renverel.cineamo.view.request.adapter.RequestAdapter
import org.renverel.cineamo.view.request.adapter.RequestConfirmedListItemSwipeControllerActions
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

/**
 * Lists the current user's liked requests, newest first, and lets a row be swiped away to decline
 * it.
 */
class RequestConfirmedFragment :
    RequestListFragment(),
    BottomNavigationHiddenInterface,
    MenuHiddenInterface {
    override fun initReAttach() {
        super.initReAttach()
        // The cast holds because the inherited initAdapter builds a RequestAdapter. Overriding it
        // with another adapter type would throw here.
        val adapter = dataAdapter as RequestAdapter
        // With no context the fragment is detached, so no swipe handler is attached.
        context?.let {
            val callback = SwipeController(
                it,
                adapter,
                RequestConfirmedListItemSwipeControllerActions(adapter, this),
                SwipeController.SwipeAction.DELETE,
            )
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(this.listView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sorting is placed in the query before the base view is created, so every page loads
        // newest first.
        urlQueryParameters.set("sort", "createdDatetime")
        urlQueryParameters.set("order", "desc")
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun initData() {
        // Without a user, no request is sent and the list keeps its current content.
        if (applicationController.dataService.isUserSet()) {
            urlQueryParameters.set(UrlQueryParameterKey.UserId, applicationController.dataService.user?.id)
            // Narrows the user's requests to the ones marked as liked.
            urlQueryParameters.set(UrlQueryParameterKey.IsLiked, true)
            processPageLoad(applicationController.apiEventRequestRepository, false)
        }
    }

    override fun loadMore() {
        // Paging reuses the user and liked filters set in initData.
        if (applicationController.dataService.isUserSet()) {
            processPageLoad(applicationController.apiEventRequestRepository, false)
        }
    }

    override fun onContentAdd(content: List<EventRequestDto>) {
        super.onContentAdd(content)
        // The placeholder checks only the page just added, using the watchlist image and text.
        checkEmptyListPlaceholder(
            content,
            _binding?.noRequests,
            R.drawable.im_empty_watchlist,
            null,
            getString(R.string.watchlist_no_events),
        )
    }

    /**
     * Declines the request on the server, then removes the row. The position is the one captured
     * at swipe time and is used as is when the reply arrives.
     */
    fun delete(viewHolder: AbstractRequestAdapter.ViewHolder, position: Int, model: EventRequestDto) {
        showLoadingOverlay()
        val id = model.id
        val dto = EventRequestInputDto()
        dto.id = id
        val fragment: RequestConfirmedFragment = this
        // The call runs on the IO dispatcher. Both callbacks switch back to the UI thread because
        // they touch the adapter and views.
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiEventRequestRepository.decline(
                dto,
                ApiResultHandler.createSingle<EventRequestDto>({
                    fragment.runOnUiThread {
                        fragment.dataAdapter?.removeItem(position)
                        context?.let {
                            Notification.create(
                                it,
                                R.drawable.ic_heart_remove_24pt,
                                getString(R.string.request_disremember),
                            ).show()
                        }
                        // On success the overlay is hidden only after the row and notification are
                        // handled. Errors go to processError instead.
                        fragment.hideLoadingOverlay()
                    }
                }, { message: String, code: Int ->
                    fragment.runOnUiThread {
                        fragment.processError(message, code)
                    }
                }),
            )
        }
    }

    companion object {
        const val FRAGMENT_ID: String = "request_confirmed_list"

        @JvmStatic
        fun newInstance(): RequestConfirmedFragment {
            // An empty Bundle is attached so arguments is never null.
            val fragment = RequestConfirmedFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * Each call of the returned lambda creates a new fragment.
         */
        fun newInstanceCallback(): () -> Fragment = {
            newInstance()
        }
    }
}
