/*
 * Runs a bottom sheet that creates a new buddy group or edits an existing one, with a content
 * fragment holding the paged form and a Compose footer holding the continue button. The footer
 * button moves the content view model to its next page or, on the last page, validates and saves.
 * A new group is created first and then every listed member is invited in parallel; an existing
 * group is only updated. The footer's lock flag is set while saving and cleared after a successful
 * save or whenever the form reports itself valid. setContentView must open the content fragment
 * before anything reads contentFragment.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationInputDto

/**
 * A null buddyGroupId selects create mode; a non-null one is passed to the content fragment and
 * selects update mode.
 */
class CreateBuddyGroupBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val buddyGroupId: Int? = null,
    private val afterBuddyGroupSavedCallback: ((BuddyGroupDto) -> Unit)? = null
) : AbstractBottomSheet(stackActivity) {

    val footerViewModel = CreateBuddyGroupBottomSheetFooterViewModel()

    private val headerView = SimpleBottomSheetHeader(stackActivity)
    private val isNew = buddyGroupId == null

    init {
        showDragBar = false
        showDivider = false
    }

    /**
     * The cast fails unless the currently opened fragment is the content fragment, so this is only
     * usable after setContentView has run.
     */
    private val contentFragment: CreateBuddyGroupBottomSheetContentFragment
        get() = getFragment() as CreateBuddyGroupBottomSheetContentFragment

    private val contentViewModel
        get() = contentFragment.viewModel

    override fun getHeaderView(): View {
        headerView.title = getString(if (isNew) R.string.new_buddy_group else R.string.edit_buddy_group)
        headerView.trailingIcon = R.drawable.ic_close_24pt
        headerView.onTrailingIconClick = {
            dismiss()
        }

        return headerView
    }

    override fun setContentView() {
        val fragmentIntent = FragmentIntent("create_buddy_group_bottom_sheet_content")

        buddyGroupId?.let {
            fragmentIntent.setParameter("buddy_group_id", it)
        }

        openFragment(fragmentIntent)

        (getFragment() as? CreateBuddyGroupBottomSheetContentFragment)?.let {
            // The label on the last page is create or save, depending on the content view model's
            // own isNewBuddyGroup flag; every earlier page shows continue.
            it.viewModel.onPageSelected = { _ ->
                footerViewModel.continueButtonLabelId = if (it.viewModel.isLastPage) (if (it.viewModel.isNewBuddyGroup) R.string.create_buddy_group else R.string.save) else R.string.label_continue
            }

            // Unlock the continue button whenever the form becomes valid
            lifecycleScope.launch {
                // Only a true value unlocks the button; a false value leaves the lock as it is.
                it.viewModel.isValid.collect { valid ->
                    if (valid) {
                        footerViewModel.continueButtonIsLocked = false
                    }
                }
            }
        }
    }

    override fun getFooterView(): View {
        // Wiring the click here routes every footer press through onContinueButtonClick, so paging
        // and saving share one button.
        footerViewModel.onContinueButtonClick = {
            onContinueButtonClick()
        }

        return ComposeView(requireContext()).apply {
            setContent {
                CreateBuddyGroupBottomSheetFooter(footerViewModel)
            }
        }
    }

    private fun onContinueButtonClick() {
        if (contentViewModel.isLastPage) {
            saveBuddyGroup()
        } else {
            contentViewModel.goToNextPage()
        }
    }

    private fun saveBuddyGroup() {
        // Locking first keeps a second press from starting another save while the request is
        // pending.
        footerViewModel.continueButtonIsLocked = true

        if (isNew) {
            createBuddyGroup { dto, success ->
                if (success) {
                    // The create handler reports success only together with a non-null response,
                    // which is why dto is unwrapped here.
                    inviteUsers(dto!!.id) {
                        footerViewModel.continueButtonIsLocked = false
                        afterBuddyGroupSavedCallback?.invoke(dto)
                        dismiss()
                    }
                } else {
                    // If the sheet is no longer attached, context is null and no notification is
                    // shown.
                    context?.let {
                        Notification.create(
                            it,
                            title = getString(R.string.ooops),
                            message = getString(R.string.something_went_wrong)
                        ).show()
                    }
                }
            }
        } else {
            updateBuddyGroup { dto, success ->
                if (success) {
                    footerViewModel.continueButtonIsLocked = false
                    afterBuddyGroupSavedCallback?.invoke(dto!!)
                    dismiss()
                } else {
                    context?.let {
                        Notification.create(
                            it,
                            title = getString(R.string.ooops),
                            message = getString(R.string.something_went_wrong)
                        ).show()
                    }
                }
            }
        }
    }

    private fun createBuddyGroup(callback: (BuddyGroupDto?, success: Boolean) -> Unit) {
        // On failed validation the method returns without calling the callback, so no notification
        // appears and the form shows its own errors.
        if (!contentViewModel.validate()) {
            return
        }

        MainScope().launch {
            // A response with no form error reports success. A form error reports failure and then
            // puts the errors on the form fields. Other failures go to the failure delegate bound
            // to the content fragment.
            applicationController.apiBuddyGroupRepository.create(contentViewModel.buddyGroupInput, ApiResultHandler.createForm({ response, formError ->
                if (response != null && formError == null) {
                    callback(response, true)
                }

                formError?.let {
                    callback(null, false)
                    contentViewModel.setFormErrors(it)
                }
            }, createFailureDelegate(contentFragment)))
        }
    }

    private fun updateBuddyGroup(callback: (BuddyGroupDto?, success: Boolean) -> Unit) {
        if (!contentViewModel.validate()) {
            return
        }

        MainScope().launch {
            // Same result handling as createBuddyGroup, but it calls update on the repository.
            applicationController.apiBuddyGroupRepository.update(contentViewModel.buddyGroupInput, ApiResultHandler.createForm({ response, formError ->
                if (response != null && formError == null) {
                    callback(response, true)
                }

                formError?.let {
                    callback(null, false)
                    contentViewModel.setFormErrors(it)
                }
            }, createFailureDelegate(contentFragment)))
        }
    }

    private fun inviteUsers(buddyGroupId: Int, callback: () -> Unit) {
        // The member ids are read before launching, so members added or removed during the
        // requests don't change who is invited.
        val userIdsToInvite = contentViewModel.memberListItemData.map { it.user.id }

        MainScope().launch {
            // One async request starts per user before any of them is awaited; with three members,
            // three invitations run concurrently. With no members, awaitAll returns at once and
            // the callback runs right away.
            userIdsToInvite.map {
                val invitation = BuddyGroupInvitationInputDto()
                invitation.buddyGroup = buddyGroupId
                invitation.recipient = it
                async {
                    applicationController.apiBuddyGroupInvitationRepository.create(invitation)
                }
            }.awaitAll()

            // This runs only after every invitation request has finished.
            callback()
        }
    }
}
