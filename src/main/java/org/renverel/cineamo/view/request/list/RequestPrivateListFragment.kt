package org.renverel.cineamo.view.request.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

/**
 * Class for event request list view
 */
class RequestPrivateListFragment :
    RequestListFragment(),
    BottomNavigationHiddenInterface {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Sorting is set before the base view is created, so pages come newest first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        urlQueryParameters.set(UrlQueryParameterKey.Sort, UrlQueryParameterValue.CreatedDatetime)
        urlQueryParameters.set(UrlQueryParameterKey.Order, UrlQueryParameterValue.Descending)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun initData() {
        // Filters to the current user's requests. There is no isUserSet check, so the id is null
        // when no user is set.
        urlQueryParameters.set(UrlQueryParameterKey.UserId, applicationController.dataService.user?.id)
        processPageLoad(applicationController.apiEventRequestRepository, false)
    }

    /**
     * Paging reuses the user filter set in initData.
     */
    override fun loadMore() {
        processPageLoad(applicationController.apiEventRequestRepository, false)
    }

    /**
     * Replaces the inherited init with no work.
     */
    override fun init() {
    }

    /**
     * Gives this list its own id instead of the inherited "request_list".
     */
    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    companion object {
        const val FRAGMENT_ID: String = "request_private_list"

        @JvmStatic
        fun newInstance(): RequestPrivateListFragment {
            val fragment = RequestPrivateListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
