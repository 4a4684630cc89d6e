/*
 * Shows a pull-to-refresh list of the current user's buddy groups and reports the tapped group to
 * whoever set onBuddyGroupClick. Request state lives in the inherited urlQueryParameters map: init
 * fills it with the user's id and the first page, and initData (also used by loadMore) passes
 * those parameters to the me-repository's getBuddyGroups call through processApiPageLoadCustom.
 * Each response is unwrapped by embeddedListItemsAccessor into the group list, and onContentAdd
 * then lets the empty-list placeholder react to what arrived. Views are reached only through the
 * nullable binding, so the view accessors yield null once it is cleared.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.adapter.MinimalBuddyGroupListAdapter
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentMinimalBuddyGroupListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class MinimalBuddyGroupListFragment : AbstractApiListContentFragment<FragmentMinimalBuddyGroupListBinding, BuddyGroupList, BuddyGroupDto, BuddyGroupDto>(), BottomNavigationHiddenInterface, ActionBarTextInterface, MenuHiddenInterface {

    companion object {
        /**
         * Returned by both getScreenName and getFragmentId, so the two always report the same
         * string.
         */
        const val FRAGMENT_ID = "minimal_buddy_group_list"

        @JvmStatic
        fun newInstance(): MinimalBuddyGroupListFragment {
            // Starts with an empty argument bundle; nothing is read from it in this class.
            return MinimalBuddyGroupListFragment().apply { arguments = Bundle() }
        }
    }

    /**
     * Set by the host before taps happen; while it is null, item clicks are ignored.
     */
    var onBuddyGroupClick: ((BuddyGroupDto) -> Unit)? = null

    override fun onListItemClick(l: RecyclerView?, v: View?, model: BuddyGroupDto, position: Int) {
        onBuddyGroupClick?.invoke(model)
    }

    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.let { it.swipeContainer }

    private val noBuddyGroup: EmptyListPlaceholderBinding?
        get() = _binding?.noBuddyGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the flag is already in place when the base class's
        // onCreate runs.
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? = swipeContainerView

    override fun init() {
        // The id is null when dataService holds no user, and the map then gets a null value for
        // this key.
        urlQueryParameters[UrlQueryParameterKey.FavoritedUserId] = applicationController.dataService.user?.id
        urlQueryParameters["page"] = 1
    }

    override fun getActionBarText(): String = getString(R.string.my_buddy_groups)

    override fun initAdapter(list: ArrayList<BuddyGroupDto>): AbstractRecycleAdapter<*, BuddyGroupDto, *> =
        MinimalBuddyGroupListAdapter(context, list)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMinimalBuddyGroupListBinding =
        FragmentMinimalBuddyGroupListBinding.inflate(inflater, container, attachToParent)

    override fun getScreenName(): String = FRAGMENT_ID

    override fun initReAttach() { /* empty */ }

    override fun embeddedListItemsAccessor(content: HalResponse<BuddyGroupList>): List<BuddyGroupDto>? =
        content._embedded?.buddyGroups

    override fun initData() {
        processApiPageLoadCustom({ handler, params ->
            applicationController.apiMeRepository.getBuddyGroups(params, handler)
        }, false)
    }

    override fun onContentAdd(content: List<BuddyGroupDto>) {
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            noBuddyGroup,
            R.drawable.im_empty_list,
            getString(R.string.oh_no),
            getString(R.string.no_cinemas_found)
        )
    }

    /**
     * Loading more reuses initData, so the next request uses whatever page value
     * urlQueryParameters holds at that moment.
     */
    override fun loadMore() = initData()

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getItemModelClass(): Class<BuddyGroupDto> = BuddyGroupDto::class.java
}
