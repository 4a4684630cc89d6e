/*
 * Shows a paged list of deals that are active now and marked as favorites by the current user. The
 * list is loaded from the deal repository through the base API list fragment. onCreate puts the
 * filter values into the query parameters before the base class's onCreate runs. Each response's
 * embedded deals feed a DealSaveAdapter, and tapping a row opens the deal detail screen. When a
 * batch is added, a "no saved deals" placeholder is shown or hidden based on that batch.
 */
package org.renverel.cineamo.view.dealSave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList
import java.util.Date

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentDealBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.NestedRootFragmentInterface
import org.renverel.cineamo.view.android.fragment.tab.TabFragmentInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.dealSave.adapter.DealSaveAdapter
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.deal.DealDto
import org.renverel.cineamoMp.api.models.deal.DealList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class DealSaveFragment : AbstractApiListContentFragment<FragmentDealBinding, DealList, DealDto, DealDto>(), TabFragmentInterface {

    override lateinit var parentFragment: NestedRootFragmentInterface

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = getFragmentId()

    override fun getParentFragmentId(): String = "offer_list_tabbed"

    override fun onCreate(savedInstanceState: Bundle?) {
        enableNestedAutoRefresh = true
        // The timestamp is taken once, when onCreate runs, so every page loaded later by this
        // instance filters against that same moment.
        urlQueryParameters[UrlQueryParameterKey.ActiveDatetime] = Date().toISODateString_yyyyMMddTHHmmssZ()
        // With no user loaded, the id is null and is stored under the key as it is.
        urlQueryParameters[UrlQueryParameterKey.FavoriteUserId] = applicationController.dataService.user?.id
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentDealBinding =
        FragmentDealBinding.inflate(inflater, container, attachToParent)


    override fun getSwipeContainer(): SwipeRefreshLayout? = _binding?.swipeContainer

    override fun getItemModelClass(): Class<DealDto> = DealDto::class.java

    /**
     * Returns null when the response has no embedded section.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<DealList>): List<DealDto>? {
        return content._embedded?.deals
    }

    override fun init() {
    }

    override fun initData() {
        // The first load and every further page go through the same call, so any paging state
        // stays inside processPageLoad.
        processPageLoad(applicationController.apiDealRepository)
    }

    override fun initAdapter(list: ArrayList<DealDto>): AbstractRecycleAdapter<*, DealDto, *> =
        DealSaveAdapter(context, list)

    override fun loadMore() {
        processPageLoad(applicationController.apiDealRepository)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: DealDto, position: Int) {
        // Deals without an id do nothing on click. Otherwise the id is passed to the detail screen
        // as the string parameter "offerId".
        model.id?.let { offerId ->
            FragmentIntent("deal_detail").also { intent ->
                intent.setParameter("offerId", offerId.toString())
                openFragment(intent)
            }
        }
    }

    override fun initReAttach() {
    }

    override fun onContentAdd(content: List<DealDto>) {
        super.onContentAdd(content)
        // The super call runs first, then the placeholder check looks only at the batch just
        // added, not the whole list.
        checkEmptyListPlaceholder(content, _binding?.noSpecial, null, null, getString(R.string.deal_list_no_saved_deals))
    }

    companion object {

        const val FRAGMENT_ID = "deal_save"

        @JvmStatic
        fun newInstance(): DealSaveFragment {
            return DealSaveFragment()
        }
    }
}
