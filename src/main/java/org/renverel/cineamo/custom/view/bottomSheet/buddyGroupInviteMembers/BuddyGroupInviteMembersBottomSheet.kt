/*
 * Builds a bottom sheet for inviting members to one buddy group. It has a header titled with the
 * group name, a content fragment opened by name with the group id as a parameter, and a footer
 * button. Pressing the button asks the fragment to send invites. Only a true result closes the
 * sheet and then calls onSentInvites.
 */
package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupInviteMembers

import android.view.View
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetButtonFooter
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class BuddyGroupInviteMembersBottomSheet(
    stackActivity : AbstractFragmentStackActivity<*>,
    private val buddyGroupId : Int,
    private val buddyGroupName : String
) :
    AbstractBottomSheet(stackActivity) {
    var onSentInvites : (() -> Unit)? = null

    private val headerView = SimpleBottomSheetHeader(stackActivity)

    private val footerView = SimpleBottomSheetButtonFooter(stackActivity)

    /**
     * Uses as?, so if the current fragment is missing or of another type this gives null and the
     * footer press does nothing.
     */
    private val buddyGroupInviteMembersBottomSheetContentFragment get() =
        getFragment() as? BuddyGroupInviteMembersBottomSheetContentFragment

    override fun getHeaderView() : View {
        headerView.title = getString(R.string.invite_to_buddy_group_bottom_sheet_title, buddyGroupName)
        return headerView
    }

    override fun setContentView() {
        openFragment(
            FragmentIntent("buddy_group_invite_members_bottom_sheet_content").apply {
                setParameter(
                    "buddy_group_id",
                    buddyGroupId
                )
            }
        )
    }

    override fun getFooterView() : View {
        footerView.buttonTitle = getString(R.string.invite)
        footerView.onButtonClick = {
            buddyGroupInviteMembersBottomSheetContentFragment?.invite {
                // On false the sheet stays open and onSentInvites is not called. The sheet is
                // dismissed before the callback runs.
                if(it) {
                    dismiss()
                    onSentInvites?.invoke()
                }
            }
        }
        return footerView
    }

    init {
        showDivider = false
    }
}
