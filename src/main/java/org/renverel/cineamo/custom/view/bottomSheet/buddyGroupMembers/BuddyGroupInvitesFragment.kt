/*
 * Shows the paged list of invitations for one buddy group, built on a generic API list fragment.
 * The group id travels through the fragment arguments and is read back in onCreate. It then
 * becomes the BuddyGroupIds query parameter, so it is in place before initData and loadMore fetch
 * pages from the invitation repository. Each response reports its total through onInvitesLoaded,
 * and rows are drawn by an adapter that receives the onDeleteInvite handler.
 */
package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers.adapter.BuddyGroupInvitationAdapter
import org.renverel.cineamo.databinding.FragmentBuddyGroupInvitesBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationDto
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class BuddyGroupInvitesFragment : AbstractApiListContentFragment<FragmentBuddyGroupInvitesBinding,
    BuddyGroupInvitationList, BuddyGroupInvitationDto, BuddyGroupInvitationDto>() {

    companion object {
        const val FRAGMENT_ID = "buddy_group_invites_fragment"
        const val BUDDY_GROUP_ID = "buddy_group_id"

        @JvmStatic
        fun newInstance(buddyGroupId: Int?) = BuddyGroupInvitesFragment().apply {
            arguments = Bundle().apply {
                buddyGroupId?.let {
                    putInt(BUDDY_GROUP_ID, it)
                }
            }
        }
    }

    /**
     * Null until onCreate reads the arguments, and it stays null when newInstance was given null.
     */
    private var buddyGroupId: Int? = null

    /**
     * Receives the server's total invite count for each loaded response, or 0 when the response
     * leaves the total out, so an owning sheet can show it.
     */
    var onInvitesLoaded: ((Int) -> Unit)? = null
    /**
     * Defaults to a no-op. Its current value is handed to the adapter in initAdapter, so it must
     * be assigned before the adapter is built; assigning it later does not reach an existing
     * adapter.
     */
    var onDeleteInvite: ((BuddyGroupInvitationDto) -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            buddyGroupId = getIntOrNull(BUDDY_GROUP_ID)

        }
        // This runs after the arguments are read, so every request, first page or later, carries
        // this group id as its filter.
        urlQueryParameters.set(
            UrlQueryParameterKey.BuddyGroupIds,
            buddyGroupId
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getItemModelClass(): Class<BuddyGroupInvitationDto> {
        return BuddyGroupInvitationDto::class.java
    }

    /**
     * Called for each loaded response. The total is reported before the items are returned, and a
     * response without an embedded block yields null rather than an empty list.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<BuddyGroupInvitationList>): List<BuddyGroupInvitationDto>? {
        // report the total number of invites, not just the loaded page
        onInvitesLoaded?.also {
            it(content._total_items ?: 0)
        }
        return content._embedded?.buddyGroupInvitations
    }

    override fun initAdapter(list: ArrayList<BuddyGroupInvitationDto>): AbstractRecycleAdapter<*, BuddyGroupInvitationDto, *> {
        return BuddyGroupInvitationAdapter(context, applicationController, list, onDeleteInvite)
    }

    override fun init() {
    }

    override fun initReAttach() {
    }

    override fun initData() {
        // This is the same call as loadMore, so nothing in this class tells the first page apart
        // from later ones.
        processPageLoad( applicationController.apiBuddyGroupInvitationRepository, false)
    }

    override fun loadMore() {
        processPageLoad( applicationController.apiBuddyGroupInvitationRepository, false)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: BuddyGroupInvitationDto, position: Int) {
    }

    override fun setContent(content: BuddyGroupInvitationDto) {
        super.setContent(content)
    }

    /**
     * Public entry point for the owning sheet to fetch the list again, for example after an invite
     * is deleted or new invites are sent.
     */
    fun reloadInvites() {
        reload()
    }

    override fun getFragmentId() = FRAGMENT_ID
    override fun getScreenName() = FRAGMENT_ID

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        FragmentBuddyGroupInvitesBinding.inflate(inflater, container, attachToParent)

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return null
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }


}
