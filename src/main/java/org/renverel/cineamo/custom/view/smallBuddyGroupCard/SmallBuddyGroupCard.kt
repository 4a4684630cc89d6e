/*
 * Renders a compact card for a buddy group showing its name, a pluralised member count and, when
 * the group has members, a compact member list built from firstThreeBuddyGroupMembers. Each of the
 * three render-affecting properties re-renders the whole card through updateView whenever it is
 * assigned. Because every render reads the current values, they can be set in any order. setupView
 * renders whatever values were already assigned once the layout is bound.
 */
package org.renverel.cineamo.custom.view.smallBuddyGroupCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buddyGroupUserListCompact.BuddyGroupUserListCompact
import org.renverel.cineamo.databinding.ViewSmallBuddyGroupCardBinding
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class SmallBuddyGroupCard(
    context: Context,
    attrs: AttributeSet?,
) : CustomView<ViewSmallBuddyGroupCardBinding>(context, intArrayOf(), attrs) {
    var applicationController: ApplicationControllerInterface? = null

    /**
     * While this is null, updateView changes nothing, so any text from an earlier group stays on
     * screen.
     */
    var buddyGroup: BuddyGroupDto? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * The total member count is kept apart from the member list, which may hold fewer entries. It
     * drives both the plural text and whether the compact list is shown.
     */
    var membersNumber: Int = 0
        set(value) {
            field = value
            updateView()
        }

    var firstThreeBuddyGroupMembers: List<UserDto> = listOf()
        set(value) {
            field = value
            updateView()
        }

    override fun initValues(typedArray: TypedArray) = Unit

    private val userListCompact: BuddyGroupUserListCompact get() = _binding.userListCompact
    private val groupNameTextView: TextView get() = _binding.groupName
    private val membersNumberTextView: TextView get() = _binding.membersNumber

    private fun updateView() {
        val buddyGroup = this.buddyGroup
        if (buddyGroup != null) {
            with(groupNameTextView) {
                text = buddyGroup.name
            }
            with(membersNumberTextView) {
                // getQuantityString picks the plural form matching membersNumber in the current
                // locale and also formats that number into the text. For example, 1 selects the
                // singular form and 5 the plural one, and both show the number.
                text = this@SmallBuddyGroupCard.context?.resources?.getQuantityString(
                    R.plurals.n_members,
                    membersNumber,
                    membersNumber,
                )
            }

            // A count of zero or below hides the compact list entirely rather than showing an
            // empty one.
            if (membersNumber > 0) {
                with(userListCompact) {
                    // Inside the with block, the unqualified membersNumber is the compact list's
                    // own property, so the card's value has to be reached through
                    // this@SmallBuddyGroupCard.
                    membersNumber = this@SmallBuddyGroupCard.membersNumber
                    buddyGroupMembers = firstThreeBuddyGroupMembers
                    visibility = View.VISIBLE
                }
            } else {
                userListCompact.visibility = View.GONE
            }
        }
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ViewSmallBuddyGroupCardBinding {
        val binding = ViewSmallBuddyGroupCardBinding.inflate(inflater, container, attachToParent)
        return binding
    }
}
