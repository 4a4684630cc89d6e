package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.ViewPagerWithTabs
import org.renverel.cineamo.databinding.FragmentBuddyGroupMembersBottomSheetBinding
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.initialization.FragmentFactory
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationDto
import org.renverel.cineamoMp.api.models.user.UserDto

/**
 * A fragment for displaying buddy group content in a bottom sheet.
 *
 * It shows two tabs for the given buddy group:
 * 1. Members view: Shows the members of the buddy group
 * 2. Invites view: Shows the invitations of the buddy group
 *
 * A buddyGroupId is required; the view cannot be set up without it.
 *
 * @see BuddyGroupMembersFragment for the members list view
 * @see BuddyGroupInvitesFragment for the invites list view
 */
class BuddyGroupMembersBottomSheetContentFragment : AbstractApiContentFragment<FragmentBuddyGroupMembersBottomSheetBinding, UserDto, UserDto>() {
    /**
     * Callback invoked when invites are successfully loaded.
     * @param invitesCount The number of invites loaded.
     */
    var onInvitesLoaded: ((invitesCount: Int) -> Unit)? = null
    var afterDeleteInviteCallback: ((invite: BuddyGroupInvitationDto) -> Unit)? = null

    /**
     * Callback invoked when group members are successfully loaded.
     * @param membersCount The number of members loaded.
     */
    var onMembersLoaded: ((membersCount: Int) -> Unit)? = null

    var afterInviteCallback: (() -> Unit)? = null

    /**
     * The ID of the buddy group to display members and invites for.
     */
    private var buddyGroupId: Int? = null

    /**
     * Fragment for displaying members of a buddy group.
     */
    private var buddyGroupMembersFragment: BuddyGroupMembersFragment? = null

    /**
     * Fragment for displaying the invitations of a buddy group.
     */
    private var buddyGroupInvitesFragment: BuddyGroupInvitesFragment? = null

    /**
     * Initializes the fragment's arguments.
     * Extracts the buddy group ID if provided.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            buddyGroupId = it.getIntOrNull(Companion.BUDDY_GROUP_ID)
        }
    }

    /**
     * Creates the content view with the members and invites tabs.
     *
     * @throws Exception if no buddyGroupId was provided.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance(null) leaves the id out of the arguments, so a sheet created that way fails
        // here as soon as its view is built.
        val buddyGroupIdValue = buddyGroupId ?: throw Exception("buddyGroupId is null")

        buddyGroupMembersFragment = (FragmentFactory.getInstance().create(FragmentIntent(
            BuddyGroupMembersFragment.FRAGMENT_ID).apply {
                setParameter(BuddyGroupMembersFragment.BUDDY_GROUP_ID, buddyGroupIdValue)
            }
        ) as BuddyGroupMembersFragment).apply {
            // The forwarding lambda reads the outer onMembersLoaded each time it runs, so a
            // listener assigned after onViewCreated still receives the counts.
            this.onMembersLoaded = {
                this@BuddyGroupMembersBottomSheetContentFragment.onMembersLoaded?.invoke(it)
            }
        }

        // The cast assumes the factory returns a BuddyGroupInvitesFragment for this id; any other
        // type throws ClassCastException here.
        buddyGroupInvitesFragment = (FragmentFactory.getInstance().create(FragmentIntent(
            "buddy_group_invites_fragment").apply {
                // This is this class's BUDDY_GROUP_ID, which is the same string as
                // BuddyGroupMembersFragment.BUDDY_GROUP_ID.
                setParameter(BUDDY_GROUP_ID, buddyGroupIdValue)
            }

        ) as BuddyGroupInvitesFragment).apply {
            this.onInvitesLoaded = {
                this@BuddyGroupMembersBottomSheetContentFragment.onInvitesLoaded?.invoke(it)
            }
            // Passes the invite the invites tab reports as deleted on to
            // afterDeleteInviteCallback, reading the property at call time.
            this.onDeleteInvite = {
                this@BuddyGroupMembersBottomSheetContentFragment.afterDeleteInviteCallback?.invoke(it)
            }
        }

        // Two tabs match the two fragments and the two names below. Both fragments were just
        // assigned, so listOfNotNull always yields two. The names must stay in the same order as
        // the fragments: members first, then invites.
        container?.configure(2)
        container?.initialize(
            this,
            fragments = listOfNotNull(
                buddyGroupMembersFragment,
                buddyGroupInvitesFragment
            ),
            titles = listOf(getString(R.string.group_members), getString(R.string.invites))
        )
    }

    /**
     * Does nothing before onViewCreated has created the invites fragment.
     */
    fun reloadInvites() {
        buddyGroupInvitesFragment?.reloadInvites()
    }

    /**
     * Returns the ViewPager container from the binding.
     */
    val container: ViewPagerWithTabs?
        get() = _binding?.container

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBuddyGroupMembersBottomSheetBinding {
        return FragmentBuddyGroupMembersBottomSheetBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun init() {}

    override fun initReAttach() {
    }

    /**
     * Sets the content data for this fragment.
     * Currently not implemented.
     */
    override fun setContent(data: UserDto) {}

    override fun getScreenName(): String = FRAGMENT_ID
    override fun getFragmentId(): String = FRAGMENT_ID

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @param buddyGroupId ID of the buddy group to show members and invites for.
         *                     If null, it is not put into the arguments.
         * @return A new instance of BuddyGroupMembersBottomSheetContentFragment.
         */
        @JvmStatic
        fun newInstance(buddyGroupId: Int?) =
            BuddyGroupMembersBottomSheetContentFragment().apply {
                arguments = Bundle().apply {
                    // A null id leaves the key out, and onViewCreated then throws.
                    buddyGroupId?.let { putInt(BUDDY_GROUP_ID, it)
                    }
                }
            }

        const val FRAGMENT_ID: String = "buddy_group_members_bottom_sheet_content"
        /**
         * The key used to store the buddy group ID in the fragment's arguments.
         */
        const val BUDDY_GROUP_ID: String = "buddy_group_id"

    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }
}
