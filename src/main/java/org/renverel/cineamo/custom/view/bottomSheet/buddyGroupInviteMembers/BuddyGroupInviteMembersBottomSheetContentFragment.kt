/*
 * Lets the user pick users in a bottom sheet and sends each one an invitation to a buddy group.
 * onCreate reads the group id from the arguments, and onCreateView wires the view model's
 * load-more-users callback before adding a Compose member screen to the inflated view. The view
 * model holds the selection; both the Compose screen and invite use it. invite sends one create
 * request per selected user at the same time, then reports a single boolean.
 */
package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupInviteMembers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.CreateBuddyGroupBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components.CreateBuddyGroupMemberScreen
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components.CreateBuddyGroupScreenViewModel
import org.renverel.cineamo.databinding.ComposeBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationInputDto
import org.renverel.cineamoMp.api.models.user.UserDto

class BuddyGroupInviteMembersBottomSheetContentFragment :
    AbstractApiContentFragment<ComposeBinding, UserDto, UserDto>() {
    companion object {
        const val FRAGMENT_ID = "buddy_group_invite_members_bottom_sheet_content"
        const val BUDDY_GROUP_ID = "buddy_group_id"

        @JvmStatic
        fun newInstance(buddyGroupId: Int) =
            BuddyGroupInviteMembersBottomSheetContentFragment().apply {
                arguments = Bundle().apply { putInt(BUDDY_GROUP_ID, buddyGroupId) }
            }
    }

    var buddyGroupId: Int? = null
    /**
     * Created with each fragment instance, so the Compose screen and invite share one selection
     * list.
     */
    val viewModel = CreateBuddyGroupScreenViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist, buddyGroupId is always set, because getInt gives 0 if the key
            // is absent; with no arguments it stays null and invite does nothing.
            buddyGroupId = it.getInt(BUDDY_GROUP_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // If no user is logged in, the id passed on is null.
        val loggedInUserId = applicationController.dataService.user?.id
        CreateBuddyGroupBottomSheetContentFragment.setOnLoadMoreUsersCallback(
            viewModel, loggedInUserId, applicationController.apiUserRepository
        )

        // The Compose screen is added only when the base class returns a ViewGroup; otherwise
        // nothing from the view model is shown.
        if (view is ViewGroup) {
            val composeView = ComposeView(requireContext()).apply {
                setContent {
                    CreateBuddyGroupMemberScreen(viewModel)
                }
            }

            view.addView(composeView)
        }

        return view
    }

    override fun init() {
        // Empty
    }

    override fun initReAttach() {
        // Empty
    }

    override fun setContent(content: UserDto) {
        // Empty
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): ComposeBinding {
        return ComposeBinding.inflate(inflater, container, attachToParent)
    }

    fun invite(callback: (Boolean) -> Unit) {
        // With no group id this returns before the callback runs, so the caller gets no result at
        // all.
        val buddyGroupId = buddyGroupId ?: return

        // The ids are read before launching, so selection changes after this call do not affect
        // the batch.
        val selectedUserIds = viewModel.memberListItemData.map { it.user.id }
        mainScope.launch {
            val result = selectedUserIds.map {
                // Each invitation runs in its own async, and awaitAll waits for all of them. Any
                // failing request passes its errors to the view model's form errors, so a later
                // failure can replace an earlier one.
                async {
                    val buddyGroupInvitationInputDTO = BuddyGroupInvitationInputDto().apply {
                        this.buddyGroup = buddyGroupId
                        this.recipient = it
                    }

                    applicationController.apiBuddyGroupInvitationRepository.create(
                        buddyGroupInvitationInputDTO
                    ) { errors -> viewModel.setFormErrors(errors) }
                }
            }.awaitAll()

            // The result list has one entry per selected user, so an empty selection reports
            // false, e.g. three users give true unless any request failed and gave null.
            callback(result.isNotEmpty() && result.all { it != null })
        }
    }


}
