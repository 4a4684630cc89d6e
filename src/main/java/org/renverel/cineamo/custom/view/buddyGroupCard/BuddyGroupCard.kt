package org.renverel.cineamo.custom.view.buddyGroupCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.TypedArray
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buddyGroupUserListCompact.BuddyGroupUserListCompact
import org.renverel.cineamo.databinding.ViewBuddyGroupCardBinding
import org.renverel.cineamo.system.extensions.DateExtension.Functions.fromString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.getString as getFormattedString
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

/**
 * Every setter re-renders and rendering is skipped while buddyGroup is null, so fields can be set
 * in any order. Setting buddyGroup back to null keeps the previous content on screen.
 */
class BuddyGroupCard(
    context: Context,
    attrs: AttributeSet?
) : CustomView<ViewBuddyGroupCardBinding>(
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
     * Zero hides the member list, but the count text is still shown.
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

    /**
     * Last movie date selected by group members
     */
    var decidedMovieDateOption: MovieDateOptionDto? = null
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

    private val lastMovieDateInfoTextView: TextView
        get() = _binding.lastMovieDateInfo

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
                // The full count goes separately from the preview members, so it can exceed the
                // size of this list.
                userListCompact.buddyGroupMembers = firstThreeBuddyGroupMembers

                userListCompact.visibility = View.VISIBLE
            } else {
                // GONE, not INVISIBLE, so the empty list takes no layout space.
                userListCompact.visibility = View.GONE
            }

            // group's common decided movie date
            val date = decidedMovieDateOption?.let { option -> fromString_yyyyMMddTHHmmssZ(option.datetime) }
            // Null when no option is decided or the conversion yields null, and either case hides
            // the line. In the usual pattern letters "ha" is the hour 1–12 plus the AM/PM marker,
            // so 14:00 shows as "2PM".
            if(date != null) {

                // if there is a decided movie date, show it
                lastMovieDateInfoTextView.text = context.getFormattedString(
                    R.string.last_movie_date_on_at,
                    _formatDateCustom("MMMM d, y", date),
                    _formatDateCustom("ha", date).uppercase(),
                )
                lastMovieDateInfoTextView.visibility = View.VISIBLE
            } else {

                // no date, hide it
                lastMovieDateInfoTextView.visibility = View.GONE
            }
        }
    }

    override fun setupView(view: View) {

        // update view on start
        updateView()
    }

    /**
     * No styleable attributes are passed to CustomView, so there is nothing to read here.
     */
    override fun initValues(typedArray: TypedArray) {}
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewBuddyGroupCardBinding {
        return ViewBuddyGroupCardBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }
}
