/*
 * Shows the signed-in user's buddy groups as a paged, swipe-refreshable list and opens a group's
 * detail screen when one is tapped. Before a list load starts, the query parameters are reset to
 * page 1 with the current user id, and pages are fetched through an anonymous list controller that
 * forwards to the me-repository's getBuddyGroups. Each received page is passed to
 * processContentCallback before its embedded groups are taken out, and new content is checked so
 * that an empty list shows a placeholder. Reloads are triggered from view creation and from both
 * resume hooks.
 */
package org.renverel.cineamo.view.buddyGroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentBuddyGroupListBinding
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class BuddyGroupListFragment :
    AbstractApiListContentFragment<
            FragmentBuddyGroupListBinding,
            BuddyGroupList,
            BuddyGroupDto,
            BuddyGroupDto
            >(),
    BuddyGroupPageFragmentInterface
{

    companion object {
        @JvmStatic
        fun newInstance(): BuddyGroupListFragment =
            BuddyGroupListFragment().apply {
                arguments = Bundle()
            }

        const val FRAGMENT_ID = "buddyGroupList"
    }

    // Both bindings read through _binding, so they return null once the view binding is cleared,
    // and callers must accept a missing view.
    private val swipeContainerView: SwipeRefreshLayout? get() = _binding?.swipeContainer
    private val noBuddyGroups: EmptyListPlaceholderBinding? get() = _binding?.noBuddyGroups
    // Because this is a getter, each access builds a new stateless controller that only passes the
    // parameters and result handler on to getBuddyGroups.
    private val repository get() = object :
        ApiListControllerInterface<BuddyGroupList> {
        override suspend fun get(
            parameters: UrlQueryParameters?,
            apiResultHandler: ApiResultHandler<BuddyGroupList>?
        ) {
            applicationController.apiMeRepository.getBuddyGroups(parameters, apiResultHandler)
        }

    }
    // The auto-refresh flag and the initial query parameters are set before super.onCreate, so
    // they are already in place when the base class's own creation runs.
    override fun onCreate(savedInstanceState: Bundle?) {
        enableNestedAutoRefresh = true
        setInitialUrlQueryParameters()
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // not needed
    }

    // The list reloads on view creation, on onResume and on onResumeFragment, so it can reload
    // more than once as the screen appears.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reload()
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onResumeFragment() {
        super.onResumeFragment()
        reload()
    }

    fun refresh() = reload()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentBuddyGroupListBinding =
        FragmentBuddyGroupListBinding.inflate(inflater, container, attachToParent)

    // The tab parent assigns this; while it is null, loaded pages are simply not reported.
    override var processContentCallback: ((HalResponse<*>) -> Unit)? = null

    // After the base class adds the items, the new content decides whether the placeholder is
    // shown, using the empty-list image and the "oh no" and empty-groups texts.
    override fun onContentAdd(content: List<BuddyGroupDto>) {
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            noBuddyGroups,
            R.drawable.im_empty_list,
            getString(R.string.oh_no),
            getString(R.string.buddy_groups_empty)
        )
    }

    override fun initReAttach() {
        setInitialUrlQueryParameters()
    }

    // Resetting before super means every new list load starts from page 1 for the current user,
    // and any page number left from an earlier load is dropped.
    override fun onBeginListLoading() {
        setInitialUrlQueryParameters()
        super.onBeginListLoading()
    }

    // removeAll clears every key, not just Page and UserId; the user id is read at call time and
    // is null when no user is stored.
    private fun setInitialUrlQueryParameters() {
        // reset parameters
        urlQueryParameters.removeAll()
        // add parameters
        urlQueryParameters.set(
            UrlQueryParameterKey.Page,
            1
        )
        urlQueryParameters.set(
            UrlQueryParameterKey.UserId,
            applicationController.dataService.user?.id
        )
    }
    override fun initAdapter(arrayList: ArrayList<BuddyGroupDto>): BuddyGroupListAdapter =
        BuddyGroupListAdapter(this, arrayList)

    // Both initData and loadMore request a page only when a user is set, and otherwise do nothing.
    override fun initData() {
        if(applicationController.dataService.isUserSet()) {
            processPageLoad(repository, false)
        }
    }

    override fun loadMore() {
        if(applicationController.dataService.isUserSet()) {
            processPageLoad(repository, false)
        }
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? = swipeContainerView

    override fun getItemModelClass(): Class<BuddyGroupDto> = BuddyGroupDto::class.java

    override fun embeddedListItemsAccessor(content: HalResponse<BuddyGroupList>): List<BuddyGroupDto>? {
        // report every loaded page so the parent can update its tab badge
        processContentCallback?.invoke(content)
        // Returns null when the response has no embedded section.
        return content._embedded?.buddyGroups
    }

    // Opens the fragment registered as "buddy_group_detail" and passes the tapped group's id under
    // "buddyGroupId".
    override fun onListItemClick(
        recyclerView: RecyclerView?,
        v: View?,
        model: BuddyGroupDto,
        position: Int,
    ) {
        val fragmentIntent = FragmentIntent(
            "buddy_group_detail"
        )
        fragmentIntent.setParameter(
            "buddyGroupId",
            model.id
        )
        openFragment(fragmentIntent)
    }

    // The same id also serves as the screen name and as this tab's entry in the parent's
    // fragmentIdList.
    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID
}
