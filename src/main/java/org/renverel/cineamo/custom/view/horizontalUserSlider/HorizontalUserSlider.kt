/*
 * Shows a row of user avatars next to a manage button. Assigning users clears the inner container
 * and then adds one HorizontalUserSliderItem per user, in list order. A tap on the manage icon is
 * passed on to groupMembersAction, which the host sets.
 */
package org.renverel.cineamo.custom.view.horizontalUserSlider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewHorizontalUserSliderBinding
import org.renverel.cineamoMp.api.models.user.UserDto

class HorizontalUserSlider(context: Context, attrs: AttributeSet? = null)
    : CustomView<ViewHorizontalUserSliderBinding>(context, intArrayOf(), attrs) {

    private val usersContainer: LinearLayout get() = _binding.usersContainer

    private val manageUsersIcon: ImageView get() = _binding.manageUsersIcon

    /**
     * If this is left null, a tap on the manage icon does nothing.
     */
    var groupMembersAction: (() -> Unit)? = null

    /**
     * Every assignment rebuilds the whole row, even for an equal list, and an empty list just
     * leaves the row blank.
     */
    var users: List<UserDto> = listOf()
        set (value) {
            field = value
            addUserViews()
        }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ViewHorizontalUserSliderBinding {
        return ViewHorizontalUserSliderBinding.inflate(inflater, container, attachToRoot)
    }

    override fun setupView(view: View) {
        manageUsersIcon.setOnClickListener {
            groupMembersAction?.invoke()
        }
    }

    private fun addUserViews() {
        // Clearing first stops repeated assignments from stacking duplicate avatars.
        usersContainer.removeAllViews()

        users.forEach {
            addUserToSlider(it)
        }
    }

    private fun addUserToSlider(user: UserDto) {
        val item = HorizontalUserSliderItem(context, user)
        usersContainer.addView(item)
    }
}
