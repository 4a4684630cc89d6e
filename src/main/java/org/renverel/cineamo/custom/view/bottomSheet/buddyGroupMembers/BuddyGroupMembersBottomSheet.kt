/*
 * Presents a bottom sheet for one buddy group: a header with the group name and counts, a content
 * fragment, and a footer button that opens the invite sheet. The member and invite counts start
 * from the constructor values. They are replaced whenever the content fragment reports fresh
 * totals, and updateHeaderSubtitle then rebuilds the subtitle. setContentView must open the
 * fragment before wiring the callbacks, because each wiring step looks the fragment up and
 * silently does nothing if it is missing or of another type.
 */
package org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers

import android.view.View

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetButtonFooter
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupInviteMembers.BuddyGroupInviteMembersBottomSheet
import org.renverel.cineamo.system.extensions.getQuantityString
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler

/**
 * numberOfMembers and numberOfInvites are var because loaded totals overwrite them.
 * afterInviteCallback is optional and runs only after invites are sent.
 */
class BuddyGroupMembersBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val buddyGroupId: Int,
    private val buddyGroupName: String,
    private var numberOfMembers: Int,
    private var numberOfInvites: Int,
    private val afterInviteCallback: (() -> Unit)? = null
) : AbstractBottomSheet(stackActivity) {

    /**
     * Kept as fields so updateHeaderSubtitle can change the same header view after getHeaderView
     * has returned it.
     */
    private val headerView = SimpleBottomSheetHeader(stackActivity)
    private val footerView = SimpleBottomSheetButtonFooter(stackActivity)

    init {
        showDragBar = false
        showDivider = false
    }

    /**
     * Returns null when no fragment is open yet or when the open one is not the members content
     * fragment; every caller uses ?. so those cases are skipped.
     */
    internal fun getBuddyGroupMembersBottomSheetContentFragment() =
        getFragment() as? BuddyGroupMembersBottomSheetContentFragment

    override fun getHeaderView(): View {
        // Without a context the subtitle is left unchanged. With, say, 3 members and 1 invite, it
        // becomes the two plural strings joined by a comma and a space.
        headerView.title = buddyGroupName
        context?.also {
            headerView.subtitle = arrayOf(
                it.getQuantityString(
                    R.plurals.n_members,
                    numberOfMembers,
                    numberOfMembers
                ),
                it.getQuantityString(
                    R.plurals.n_invites,
                    numberOfInvites,
                    numberOfInvites
                )
            ).joinToString(", ")
        }
        headerView.trailingIcon = R.drawable.ic_close_24pt
        headerView.onTrailingIconClick = {
            dismiss()
        }
        updateHeaderSubtitle()
        return headerView
    }

    override fun setContentView() {
        openFragment(FragmentIntent("buddy_group_members_bottom_sheet_content").apply {
            setParameter("buddy_group_id", buddyGroupId)
        })
        // Each assignment overwrites any earlier handler on the fragment, so calling
        // setContentView again rewires rather than stacks callbacks.
        getBuddyGroupMembersBottomSheetContentFragment()?.also { contentFragment ->
            contentFragment.onMembersLoaded = {
                numberOfMembers = it
                updateHeaderSubtitle()
            }
        }
        getBuddyGroupMembersBottomSheetContentFragment()?.also { contentFragment ->
            contentFragment.onInvitesLoaded = {
                numberOfInvites = it
                updateHeaderSubtitle()
            }
        }

        // The delete runs on the application's main scope rather than on a scope tied to this
        // sheet. Only a successful result triggers reloadInvites, and the fragment is looked up
        // again at that point, so a closed sheet simply skips the reload.
        getBuddyGroupMembersBottomSheetContentFragment()?.also { contentFragment ->
            contentFragment.afterDeleteInviteCallback = {
                applicationController.mainScope.launch {
                    applicationController.apiBuddyGroupInvitationRepository.delete(
                        it,
                        ApiResultHandler.createSuccess(
                            callback = { success ->
                                if (success) {
                                    getBuddyGroupMembersBottomSheetContentFragment()?.reloadInvites()
                                }
                            },
                            failureCallback = { message, code ->
                            },
                        )
                    )
                }
            }
        }
    }

    override fun getFooterView(): View {
        footerView.buttonTitle = getString(R.string.invite_friends)
        // A new invite sheet is built on each click. Once it reports sent invites, the invite list
        // is reloaded first and afterInviteCallback runs second.
        footerView.onButtonClick = {
            val inviteBuddyGroupMembersBottomSheet = BuddyGroupInviteMembersBottomSheet(stackActivity, buddyGroupId, buddyGroupName)
            inviteBuddyGroupMembersBottomSheet.onSentInvites = {
                getBuddyGroupMembersBottomSheetContentFragment()?.reloadInvites()
                afterInviteCallback?.invoke()
            }
            inviteBuddyGroupMembersBottomSheet.show(childFragmentManager)
        }
        return footerView
    }

    /**
     * Reads whatever counts are current at the time of the call, which is why each loaded callback
     * assigns its count before calling this.
     */
    private fun updateHeaderSubtitle() {
        context?.also {
            headerView.subtitle = arrayOf(
                it.getQuantityString(
                    R.plurals.n_members,
                    numberOfMembers,
                    numberOfMembers
                ),
                it.getQuantityString(
                    R.plurals.n_invites,
                    numberOfInvites,
                    numberOfInvites
                )
            ).joinToString(", ")
        }
    }
}
