package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers.adapter.BuddyGroupMemberAdapter
import org.renverel.cineamo.databinding.FragmentBuddyGroupMembersBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupMemberList
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * A fragment for displaying members of a buddy group.
 * If no group ID is provided, no members are loaded.
 * This fragment displays a list of buddy group members.
 *
 */
class BuddyGroupMembersFragment :
    AbstractApiListContentFragment<FragmentBuddyGroupMembersBinding, BuddyGroupMemberList, UserDto, UserDto>() {
    /**
     * The ID of the buddy group to display.
     * Can be null if no group is specified.
     */
    private var buddyGroupId: Int? = null
    var onMembersLoaded: ((Int) -> Unit)? = null
    override fun getItemModelClass(): Class<UserDto> = UserDto::class.java
    /**
     * Returning null means this fragment gives the base class no SwipeRefreshLayout.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? = null


    /**
     * Handles the fragment's creation.
     * Extracts the buddy group ID from the arguments bundle if present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // buddyGroupId stays null when the fragment has no arguments bundle.
            buddyGroupId = it.getIntOrNull(Companion.BUDDY_GROUP_ID)
        }
    }

    /**
     * Creates the fragment's view.
     *
     * @param inflater LayoutInflater used to inflate the fragment's view.
     * @param container ViewGroup that will contain the fragment's view.
     * @param savedInstanceState If non-null, this fragment is being re-created from a previous saved state.
     * @return The root view of the fragment's layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * Creates and returns a new instance of the adapter for this fragment.
     * The adapter handles the presentation of individual buddy group members in the RecyclerView.
     *
     * @return A new instance of [BuddyGroupMemberAdapter] initialized with the current context,
     *         application controller, and the given list of members.
     */
    override fun initAdapter(data: ArrayList<UserDto>): AbstractRecycleAdapter<*, UserDto, *> {
        // Each call builds a new adapter over the list the base class passes in.
        return BuddyGroupMemberAdapter(context, applicationController, data)
    }

    override fun init() {
    }

    override fun initReAttach() {
    }

    /**
     * Loads buddy group members from the API.
     * Makes a paginated request to fetch members for the current buddy group.
     */
    override fun initData() {
        processPageLoad(repository, false)
    }

    /**
     * Handles click events on group member items.
     * Currently not implemented.
     */
    override fun onListItemClick(
        recyclerView: RecyclerView?,
        view: View?,
        model: UserDto,
        position: Int
    ) {
    }

    /**
     * A repository controller that implements [ApiListControllerInterface].
     * This controller is used to fetch buddy group members from the API.
     */
    private val repository
        get() = object : ApiListControllerInterface<BuddyGroupMemberList> {
            /**
             * Fetches members of the current buddy group from the API.
             * Only executes if a buddy group ID is available.
             */
            override suspend fun get(
                filter: UrlQueryParameters?,
                response: ApiResultHandler<BuddyGroupMemberList>?
            ) {
                // With no group id, getMembers is never called and the response handler is never
                // invoked. The filter carries the page that processPageLoad asks for.
                buddyGroupId?.let {
                    applicationController.apiBuddyGroupRepository.getMembers(it, filter, response)
                }
            }
        }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }

    /**
     * Loads the next page of members.
     */
    override fun loadMore() {
        // This makes the same call with the same repository and flag as initData; the base class
        // has already raised currentPage, which processPageLoad sends as the page.
        processPageLoad(repository, false)
    }

    /**
     * Sets the content for this fragment.
     * Delegates to the default implementation.
     */
    override fun setContent(data: UserDto) {
        super.setContent(data)
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @param buddyGroupId Optional ID of the buddy group to display.
         *                     If null, no members are loaded.
         * @return A new instance of BuddyGroupMembersFragment.
         */
        @JvmStatic
        fun newInstance(buddyGroupId: Int?) =
            BuddyGroupMembersFragment().apply {
                arguments = Bundle().apply {
                    // A null id leaves the key out, so onCreate leaves buddyGroupId null and no
                    // members request is made.
                    buddyGroupId?.let { putInt(BUDDY_GROUP_ID, it)
                    }
                }
            }

        const val FRAGMENT_ID: String = "buddy_group_members_fragment"

        /**
         * The bottom sheet passes the group id under this key through FragmentIntent.setParameter,
         * and onCreate reads it back from the arguments.
         */
        const val BUDDY_GROUP_ID = "buddy_group_id"
    }
    /**
     * Returns the ViewBinding instance for this fragment's layout.
     *
     * @return The [FragmentBuddyGroupMembersBinding] instance for the fragment's layout.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBuddyGroupMembersBinding {
        return FragmentBuddyGroupMembersBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun getScreenName(): String = FRAGMENT_ID
    override fun getFragmentId(): String = FRAGMENT_ID

    /**
     * Extracts the embedded list of buddy group members from the API response
     * and reports the total number of members.
     *
     * @param content The paginated response containing buddy group members data.
     * @return List of buddy group members or null if no data is available.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<BuddyGroupMemberList>): List<UserDto>? {
        // Reports _total_items from the response, not the size of this page, and reports 0 when
        // the total is missing. It runs once for every page the base class extracts, so the
        // listener can fire more than once.
        onMembersLoaded?.let { it(content._total_items ?: 0) }
        return content._embedded?.buddyGroupMembers
    }
}
