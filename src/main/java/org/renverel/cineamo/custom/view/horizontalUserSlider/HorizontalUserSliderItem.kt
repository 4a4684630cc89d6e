/*
 * Wraps one user as a profile picture for the slider row. The constructor that takes a user stores
 * it, gives its id and image URL to the ProfileImage, and disables the picture and makes it
 * non-clickable, so the picture does not react to taps itself.
 */
package org.renverel.cineamo.custom.view.horizontalUserSlider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.ListItemHorizontalUserSliderBinding
import org.renverel.cineamoMp.api.models.user.UserDto

class HorizontalUserSliderItem(context: Context, attrs: AttributeSet? = null)
    : CustomView<ListItemHorizontalUserSliderBinding>(context, intArrayOf(), attrs) {

    /**
     * The primary constructor runs before this body, including the null initializer of user
     * declared below, so the user assigned here is not reset to null.
     */
    constructor(context: Context, user: UserDto): this(context) {
        this.user = user

        userImage.userId = user.id
        userImage.setProfileImage(user.profileImageUrl)

        userImage.isEnabled = false
        userImage.isClickable = false

        setupView(rootView)
    }

    var user: UserDto? = null

    private val userImage: ProfileImage get() = _binding.userImage

    override fun initValues(typedArray: TypedArray) {

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ListItemHorizontalUserSliderBinding {
        return ListItemHorizontalUserSliderBinding.inflate(inflater, container, attachToRoot)
    }

    override fun setupView(view: View) {

    }
}
