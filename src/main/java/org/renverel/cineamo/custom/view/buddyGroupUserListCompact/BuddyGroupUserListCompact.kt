/*
 * Shows group members as a row of profile images, with a count badge for the members not in the
 * list. Any change to the member list, the total count, the image size or the overlap runs
 * updateView. updateView removes every child of the container and builds the row again, so the
 * final look does not depend on the order in which those properties are set. Size and overlap can
 * come from XML attributes read in initValues, and setupView draws the first state.
 */
package org.renverel.cineamo.custom.view.buddyGroupUserListCompact

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.ViewBuddyGroupUserListCompactBinding
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamoMp.api.models.user.UserDto

class BuddyGroupUserListCompact(context: Context, attrs: AttributeSet?) : CustomView<ViewBuddyGroupUserListCompactBinding>(context, R.styleable.BuddyGroupUserListCompact, attrs) {

    private val userListContainerView get() = _binding.userListContainer
    private val plusMoreTextView get() = _binding.plusMore

    /**
     * Total number of members in the group. It can be larger than the shown list, and the
     * difference drives the plus-more badge.
     */
    var membersNumber = 0
        set(value) {
            field = value
            updateView()
        }

    var buddyGroupMembers = emptyList<UserDto>()
        set(value) {
            field = value
            updateView()
        }

    private var profileImageSize = _dpToPx(36f)
        set(value) {
            field = value
            updateView()
        }

    /**
     * A negative start margin for each image after the first, so each image overlaps the one
     * before it by 4dp by default.
     */
    private var profileImageOverlaySize = _dpToPx(-4f)
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        val userListContainerView = userListContainerView
        // The row is rebuilt from scratch, so images from an earlier list never stay behind.
        userListContainerView.removeAllViews()

        buddyGroupMembers.forEachIndexed { index, user ->
            val profileImageView = ProfileImage(context)
            val profileImageViewLayoutParams = LinearLayout.LayoutParams(profileImageSize, profileImageSize).apply {
                if (index > 0) marginStart = profileImageOverlaySize
            }
            profileImageView.layoutParams = profileImageViewLayoutParams
            profileImageView.setProfileImage(user.profileImageUrl)
            profileImageView.isEnabled = false
            profileImageView.isClickable = false
            userListContainerView.addView(profileImageView)
        }

        // Example: membersNumber 15 with 3 users in the list gives 12, shown as 9+. 8 members with
        // 5 users gives +3. Zero or a negative result hides the badge.
        val restMembersNumber = membersNumber - buddyGroupMembers.size

        val plusMoreTextView = plusMoreTextView

        if(restMembersNumber > 0) {
            val restMembersNumberText = if(restMembersNumber > 9) "9+" else "+$restMembersNumber"
            plusMoreTextView.text = restMembersNumberText
            // The badge takes the same square size as a profile image, so it lines up as one more
            // item in the row.
            plusMoreTextView.layoutParams = plusMoreTextView.layoutParams.apply {
                width = profileImageSize
                height = profileImageSize
            }
            // text scales with the profile image size
            plusMoreTextView.textSize = profileImageSize * 0.21f
            plusMoreTextView.visibility = View.VISIBLE
        } else {
            plusMoreTextView.visibility = View.GONE
        }
    }

    override fun initValues(typedArray: TypedArray) {
        profileImageSize = typedArray.getDimensionPixelSize(R.styleable.BuddyGroupUserListCompact_profileImageSize, profileImageSize)
        profileImageOverlaySize = typedArray.getDimensionPixelSize(R.styleable.BuddyGroupUserListCompact_profileImageOverlaySize, profileImageOverlaySize)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewBuddyGroupUserListCompactBinding {
        return ViewBuddyGroupUserListCompactBinding.inflate(inflater, container, attachToParent)
    }

}
