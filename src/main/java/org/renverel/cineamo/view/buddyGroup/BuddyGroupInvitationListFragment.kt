/*
 * Shows the current user's buddy group invitations that are still waiting, loaded page by page
 * from the invitation repository, and lets the user accept or decline each one through
 * confirmation popups. The query parameters are reset to page 1, the user's recipient id, the
 * "waiting" state and descending order before onCreate, before every list load and on reattach. If
 * selectedInvitationId is set when the view is created, that single invitation is fetched and
 * handled by its state. Network calls run in coroutines on the IO dispatcher and report back
 * through ApiResultHandler callbacks, and a successful accept or decline reloads the list.
 */
package org.renverel.cineamo.view.buddyGroup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.cinPopup.CINPopupButton
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentBuddyGroupInvitationListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationDto
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

class BuddyGroupInvitationListFragment : AbstractApiListContentFragment<FragmentBuddyGroupInvitationListBinding, BuddyGroupInvitationList, BuddyGroupInvitationDto, BuddyGroupInvitationDto>(),
    BuddyGroupPageFragmentInterface {
    /**
     * Invoked with every page response inside embeddedListItemsAccessor, before its items are
     * extracted; when null, nobody is notified.
     */
    override var processContentCallback: ((HalResponse<*>) -> Unit)? = null;

    /**
     * Read only in onViewCreated, so it must be set before the view is created to have any effect;
     * it is not cleared afterwards, so a recreated view fetches the same invitation again.
     */
    var selectedInvitationId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps come before super.onCreate, so the flag and the query parameters are already
        // in place when the base class's onCreate runs.
        enableNestedAutoRefresh = true
        setInitialUrlQueryParameters()

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The single invitation fetch and the list reload below run independently of each other.
        selectedInvitationId ?. let {
            fetchInvitation(it)
        }

        reload()
    }

    private fun fetchInvitation(invitationId: Int) {
        // A fresh scope is created for each call. The result reaches handle through the
        // single-item handler, and failures go to the fragment's failure delegate.
        CoroutineScope(Dispatchers.IO).launch {
            this@BuddyGroupInvitationListFragment
                .applicationController
                .apiBuddyGroupInvitationRepository
                    .getById(
                        invitationId.toString(),
                        ApiResultHandler.Companion.createSingle(
                            callback = this@BuddyGroupInvitationListFragment::handle,
                            failureCallback = createFailureDelegate(this@BuddyGroupInvitationListFragment)
                        )
                    )
        }
    }

    /**
     * The order of checks matters. An accepted invitation with a group id opens that group and
     * stops. Expired or declined invitations stop here. Anything else, for example a waiting
     * invitation, fetches its group and offers the join popup. An accepted invitation with a null
     * group id does nothing, because the final let also skips null.
     */
    private fun handle(invitation: BuddyGroupInvitationDto) {
        if (invitation.isAccepted())
            invitation.buddyGroupId ?.let {
                openBuddyGroupDetails(it)
                // let is inline, so this return leaves handle itself, not just the lambda.
                return
            }

        if (invitation.isExpired() || invitation.isDeclined())
            return

        invitation.buddyGroupId ?. let {
            fetchGroup(it) { group ->
                showJoinAlert(invitation, group)
            }
        }
    }

    /**
     * The caller's callback is passed straight in as the success handler, so it receives the
     * fetched group.
     */
    private fun fetchGroup(buddyGroupId: Int, callback: (BuddyGroupDto) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            this@BuddyGroupInvitationListFragment
                .applicationController
                .apiBuddyGroupRepository
                    .getById(
                        buddyGroupId.toString(),
                        ApiResultHandler.Companion.createSingle(
                            callback = callback,
                            failureCallback = createFailureDelegate(this@BuddyGroupInvitationListFragment)
                        )
                    )
        }
    }

    /**
     * "Ignore" only dismisses the popup. "Join" sends the accept request and, only if that
     * succeeds, reloads the list and shows the confirmation popup.
     */
    private fun showJoinAlert(invitation: BuddyGroupInvitationDto, buddyGroup: BuddyGroupDto) {
        val alert = CINPopup(stackActivity);

        // Add Title
        alert.setTitle(getString(alert.context, R.string.join_buddy_group_alert_title, buddyGroup.name))

        // Add Description
        alert.setDescription(getString(
            alert.context,
            R.string.join_buddy_group_alert_message
        ))

        alert.setImageTintColor(ContextCompat.getColor(stackActivity, R.color.colorGrey))

        // Add Buttons
        alert.addButton(
            getString(alert.context, R.string.ignore),
            CINPopupButton.ButtonStyle.Cancel,
            onClick = { alert.dismiss() }
        )
        alert.addButton(
            getString(alert.context, R.string.join),
            onClick = {
                accept(invitation) {
                    reload()
                    showAcceptConfirmedAlert(buddyGroup)
                }
            }
        )

        // With the close button hidden, the popup offers only its two buttons.
        alert.showCloseButton = false
        alert.show()
    }

    /**
     * "Cancel" only dismisses. "Decline" sends the decline request and, on success, shows a short
     * notification and reloads the list.
     */
    private fun showDeclineAlert(invitation: BuddyGroupInvitationDto, buddyGroup: BuddyGroupDto) {
        val alert = CINPopup(stackActivity);

        // Add Title
        alert.setTitle(getString(alert.context, R.string.do_you_want_to_decline_invitation_to_x, buddyGroup.name))

        alert.setImageTintColor(ContextCompat.getColor(stackActivity, R.color.colorGrey))

        // Add Buttons
        alert.addButton(
            getString(alert.context, R.string.button_cancel),
            CINPopupButton.ButtonStyle.Cancel,
            onClick = { alert.dismiss() }
        )
        alert.addButton(
            getString(alert.context, R.string.decline),
            onClick = {
                decline(invitation) {
                    // Built with the popup's context.
                    Notification.Companion.create(
                        alert.context,
                        message = getString(alert.context, R.string.invitation_declined)
                    ).show()

                    reload()
                }
            }
        )

        alert.showCloseButton = false
        alert.show()
    }

    /**
     * The form handler's callback receives a result and an error. The caller's callback runs only
     * when the result is non-null. The error is ignored here, and failures go to the failure
     * delegate.
     */
    private fun accept(invitation: BuddyGroupInvitationDto, callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            this@BuddyGroupInvitationListFragment
            .applicationController
            .apiBuddyGroupInvitationRepository
                .accept(
                    invitation.id,
                    ApiResultHandler.Companion.createForm(
                        callback = { res, error ->
                            res ?. let { callback() }
                        },
                        failureCallback = createFailureDelegate(this@BuddyGroupInvitationListFragment)
                    )
                )
        }
    }

    /**
     * Works like accept, but calls the decline endpoint. The caller's callback runs only for a
     * non-null result.
     */
    private fun decline(invitation: BuddyGroupInvitationDto, callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            this@BuddyGroupInvitationListFragment
                .applicationController
                .apiBuddyGroupInvitationRepository
                    .decline(
                        invitation.id,
                        ApiResultHandler.Companion.createForm(
                            callback = { res, error ->
                                res ?. let { callback() }
                            },
                            failureCallback = createFailureDelegate(this@BuddyGroupInvitationListFragment)
                        )
                    )
        }
    }

    /**
     * Shown after a successful join. "Later" dismisses, and "Yes" opens the joined group's detail
     * screen.
     */
    private fun showAcceptConfirmedAlert(buddyGroup: BuddyGroupDto) {
        val alert = CINPopup(stackActivity);

        // Add Title
        alert.setTitle(getString(
            alert.context,
            R.string.accepted_buddy_group_invitation_alert_title,
            buddyGroup.name
        ))

        // Add Description
        alert.setDescription(getString(alert.context, R.string.accepted_buddy_group_invitation_alert_message, buddyGroup.name))

        alert.setImageTintColor(ContextCompat.getColor(stackActivity, R.color.colorGrey))

        // Add Buttons
        alert.addButton(
            getString(alert.context, R.string.later),
            CINPopupButton.ButtonStyle.Cancel,
            onClick = { alert.dismiss() }
        )
        alert.addButton(
            getString(alert.context, R.string.yes),
            onClick = {
                openBuddyGroupDetails(buddyGroup.id)
            }
        )

        alert.showCloseButton = false
        alert.show()
    }

    private fun openBuddyGroupDetails(buddyGroupId: Int) {
        // The target screen is addressed by the string id "buddy_group_detail", and the group is
        // passed under the "buddyGroupId" parameter.
        stackActivity.openFragment(FragmentIntent("buddy_group_detail").apply {
            this.setParameter("buddyGroupId", buddyGroupId)
        })
    }

    /**
     * The list is reloaded here and in onResumeFragment, so it is refreshed whenever the fragment
     * is shown again.
     */
    override fun onResume() {
        super.onResume()

        reload()
    }

    override fun onResumeFragment() {
        super.onResumeFragment()

        reload()
    }

    companion object {
        /**
         * Serves as both the fragment id and the screen name below.
         */
        const val FRAGMENT_ID = "buddyGroupInvitationList"

        @JvmStatic
        fun newInstance(): BuddyGroupInvitationListFragment {
            val fragment = BuddyGroupInvitationListFragment()
            // An empty arguments bundle; this instance reads no arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Null whenever _binding is null, so callers must cope with a missing view.
     */
    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding ?. swipeContainer

    private val noBuddyGroupInvitations: EmptyListPlaceholderBinding?
        get() = _binding ?. noBuddyGroupInvitations;

    override fun getSwipeContainer(): SwipeRefreshLayout? = swipeContainerView

    override fun getItemModelClass(): Class<BuddyGroupInvitationDto> {
        return BuddyGroupInvitationDto::class.java
    }

    /**
     * Has a side effect: processContentCallback fires for each page read here. Returns null when
     * the response has no embedded section.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<BuddyGroupInvitationList>): List<BuddyGroupInvitationDto>? {
        processContentCallback?.invoke(content)

        return content.`_embedded` ?. buddyGroupInvitations
    }

    /**
     * The placeholder check receives only the batch just added, after the base class has handled
     * it.
     */
    override fun onContentAdd(content: List<BuddyGroupInvitationDto>) {
        super.onContentAdd(content)

        checkEmptyListPlaceholder(
            content,
            noBuddyGroupInvitations,
            R.drawable.im_empty_list,
            getString(R.string.oh_no),
            getString(R.string.invites_empty)
        )
    }

    /**
     * Restores the fixed filter whenever the fragment is reattached.
     */
    override fun initReAttach() {
        this.setInitialUrlQueryParameters()
    }

    /**
     * Left empty; actions on an invitation come from the adapter's accept and decline callbacks.
     */
    override fun onListItemClick(
        l: RecyclerView?,
        v: View?,
        model: BuddyGroupInvitationDto,
        position: Int
    ) {
    }

    /**
     * Resetting before super means every list load starts from page 1 with the same filter,
     * whatever page the query held before.
     */
    override fun onBeginListLoading() {
        setInitialUrlQueryParameters()

        super.onBeginListLoading()
    }

    private fun setInitialUrlQueryParameters() {
        // removeAll drops any other parameters first. RecipientIds takes the current user's id,
        // which is null when no user is set.
        urlQueryParameters.run {
            removeAll()
            set(UrlQueryParameterKey.Page, 1)
            set(UrlQueryParameterKey.RecipientIds, applicationController.dataService.user ?.id)
            set(UrlQueryParameterKey.States, "waiting")
            set(UrlQueryParameterKey.Order, UrlQueryParameterValue.Descending)
        }
    }

    /**
     * The adapter's buttons open a popup only for waiting invitations. Clicks on invitations in
     * any other state do nothing.
     */
    override fun initAdapter(list: ArrayList<BuddyGroupInvitationDto>): AbstractRecycleAdapter<*, BuddyGroupInvitationDto, *> {
        return BuddyGroupInvitationListAdapter(
            this,
            list,
            onAcceptInvitation = { invitation, buddyGroup ->
                if (invitation.isWaiting()) {
                    showJoinAlert(invitation, buddyGroup)
                }
            },
            onDeclineInvitation = { invitation, buddyGroup ->
                if (invitation.isWaiting()) {
                    showDeclineAlert(invitation, buddyGroup)
                }
            }
        )
    }

    /**
     * Loads nothing when no user is set, which avoids querying with a null recipient id.
     */
    override fun initData() {
        if (applicationController.dataService.isUserSet()) {
            this.processPageLoad(applicationController.apiBuddyGroupInvitationRepository, false)
        }
    }

    /**
     * Makes the same guarded page-load call as initData.
     */
    override fun loadMore() {
        if (applicationController.dataService.isUserSet()) {
            this.processPageLoad(applicationController.apiBuddyGroupInvitationRepository, false)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBuddyGroupInvitationListBinding = FragmentBuddyGroupInvitationListBinding.inflate(
        inflater,
        container,
        attachToParent
    )

    /**
     * Left empty; setup happens in onCreate and onViewCreated.
     */
    override fun init() {}

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID
}
