/*
 * Presents a bottom sheet of actions for one buddy group, wiring each callback of a single content
 * view in getContentView. Every action first dismisses this sheet. Editing and inviting then open
 * another bottom sheet on the current fragment's child fragment manager. Deleting shows a
 * confirmation popup, sends the API delete, and calls onGroupDeleted only when the result reports
 * success. Sharing the link and sending an email invite only dismiss the sheet.
 */
package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupActions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupInviteMembers.BuddyGroupInviteMembersBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.CreateBuddyGroupBottomSheet
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.cinPopup.CINPopupButton
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto

class BuddyGroupActionsBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val buddyGroup: BuddyGroupDto,
    private val onGroupSettingsEdited: ((editedGroup: BuddyGroupDto) -> Unit)? = null,
    private val onGroupDeleted: (() -> Unit)? = null,
): AbstractBottomSheet(stackActivity) {
    /**
     * Created once with the sheet; getContentView reassigns its callbacks and returns this same
     * instance.
     */
    private val content = BuddyGroupActionsBottomSheetContent(stackActivity)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before delegating to super.onCreateView, so the flag is already in place when the
        // base builds the view.
        this.showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getCollapsedHeight(expandedHeight: Float): Float {
        // The collapsed state is half the expanded height, for example 800 becomes 400.
        return expandedHeight / 2f
    }

    override fun getContentView(): View {
        content.onEditGroupSettings = onEditGroupSettings@{
            this.dismiss()
            val fragment = CreateBuddyGroupBottomSheet(
                stackActivity = stackActivity,
                buddyGroupId = buddyGroup.id,
                afterBuddyGroupSavedCallback = onGroupSettingsEdited,
            )
            // If there is no current fragment, the edit sheet is silently not shown, although this
            // sheet has already been dismissed.
            fragment.show(stackActivity.currentFragment?.childFragmentManager ?: return@onEditGroupSettings)
        }
        content.onShareGroupLink = {
            this.dismiss()
        }
        content.onInviteUserToGroup = onInviteUserToGroup@{
            this.dismiss()
            val fragment = BuddyGroupInviteMembersBottomSheet(
                stackActivity = stackActivity,
                buddyGroupId = buddyGroup.id,
                buddyGroupName = buddyGroup.name,
            )
            // As with editing, a missing current fragment means the invite sheet never appears.
            fragment.show(stackActivity.currentFragment?.childFragmentManager ?: return@onInviteUserToGroup)
        }
        content.onEmailInvite = {
            this.dismiss()
        }
        content.onDeleteGroup = {
            this.dismiss()
            deleteBuddyGroup {
                // The callback gets false both when the delete fails and when it succeeds with a
                // false result.
                if (it) {
                    onGroupDeleted?.invoke()
                }
            }
        }
        return content
    }

    private fun deleteBuddyGroup(
        callback: (deleted: Boolean) -> Unit,
    ) {
        // Returns without any popup when the sheet has no context, so the callback is never
        // invoked.
        val popup = CINPopup(context ?: return)
        // With no close button, the popup is left through one of its two buttons.
        popup.showCloseButton = false
        popup.setTitle(
            getString(
                R.string.do_you_want_to_delete_x,
                buddyGroup.name
            )
        )
        popup.addButton(
            getString(R.string.delete_group),
            CINPopupButton.ButtonStyle.Cancel,
        ) {
            // The repository delete runs inside a coroutine launched on a new MainScope each time
            // this button is tapped.
            MainScope().launch {
                stackActivity.applicationController.apiBuddyGroupRepository.delete(
                    buddyGroup,
                    ApiResultHandler.createSuccess(
                        callback = {
                            stackActivity.runOnUiThread {
                                // The delete's Boolean result is handed back on the UI thread.
                                callback(it)
                            }
                        },
                        failureCallback = { message, code ->
                            stackActivity.runOnUiThread {
                                // The failure message and code are dropped; the caller only sees
                                // false.
                                callback(false)
                            }
                        },
                    )
                )
            }
        }
        // The empty action means cancelling sends no request and never calls the callback.
        popup.addButton(getString(R.string.button_cancel)) {
        }
        popup.show()
    }

}
