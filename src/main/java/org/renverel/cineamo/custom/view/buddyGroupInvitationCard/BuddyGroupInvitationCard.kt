/*
 * Renders an invitation card for a buddy group, showing the group's name, a pluralized member
 * count, a compact member list and accept/decline buttons. Every property setter, as well as
 * setupView, calls updateView, so values can be assigned in any order and the card redraws after
 * each one. updateView fills the text and the list only while buddyGroup is non-null, but it binds
 * the button listeners on every call. The buttons forward to the onAcceptButtonClick and
 * onDeclineButtonClick callbacks, which the listeners read at click time.
 */
package org.renverel.cineamo.custom.view.buddyGroupInvitationCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.TypedArray
import android.widget.ImageButton
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buddyGroupUserListCompact.BuddyGroupUserListCompact
import org.renverel.cineamo.databinding.ViewBuddyGroupInvitationCardBinding
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class BuddyGroupInvitationCard(
    context: Context,
    attrs: AttributeSet?
) : CustomView<ViewBuddyGroupInvitationCardBinding>(
    context,
    intArrayOf(),
    attrs
) {

    var applicationController: ApplicationControllerInterface? = null

    /**
     * Buddy group
     */
    var buddyGroup: BuddyGroupDto? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Group Invitation
     */
    var buddyGroupInvitation: BuddyGroupInvitationDto? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * The total count is kept apart from the member list. With 5 and three users, the label uses
     * the plural form for 5 and the compact list gets 5 plus those three users. With 0, the list
     * is hidden but the label is still set.
     */
    var membersNumber: Int = 0
        set(value) {
            field = value
            updateView()
        }

    /**
     * Group Members
     */
    var firstThreeBuddyGroupMembers: List<UserDto> = emptyList()
        set(value) {
            field = value
            updateView()
        }

    private val userListCompact: BuddyGroupUserListCompact
        get() = _binding.userListCompact

    private val groupNameTextView: TextView
        get() = _binding.groupName

    private val membersNumberTextView: TextView
        get() = _binding.membersNumber

    private val acceptButton: ImageButton
        get() = _binding.acceptButton

    private val declineButton: ImageButton
        get() = _binding.declineButton

    /**
     * Update custom view content
     */
    private fun updateView() {

        // if a buddy group exists, display the data
        buddyGroup?.let {

            // set group name
            groupNameTextView.text = it.name

            // set members number
            membersNumberTextView.text = context?.resources?.getQuantityString(R.plurals.n_members, this.membersNumber, membersNumber
            )

            // hide members list if there are no members
            if (this.membersNumber > 0) {
                // show list of three members
                userListCompact.membersNumber = this.membersNumber
                userListCompact.buddyGroupMembers = firstThreeBuddyGroupMembers

                userListCompact.visibility = View.VISIBLE
            } else {
                userListCompact.visibility = View.GONE
            }
        }

        // set click listeners
        acceptButton.setOnClickListener {
            // The callback is looked up only when the button is clicked, so it may be assigned
            // after this listener is bound. While it is null, the click does nothing.
            onAcceptButtonClick?.invoke()
        }

        declineButton.setOnClickListener {
            onDeclineButtonClick?.invoke()
        }
    }

    /**
     * Assigning these does not call updateView, and it does not need to, since the bound listeners
     * read them when a button is pressed.
     */
    var onAcceptButtonClick: (() -> Unit)? = null
    var onDeclineButtonClick: (() -> Unit)? = null

    override fun setupView(view: View) {
        // update view on start
        updateView()
    }

    override fun initValues(typedArray: TypedArray) {}
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewBuddyGroupInvitationCardBinding {
        return ViewBuddyGroupInvitationCardBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }
}
