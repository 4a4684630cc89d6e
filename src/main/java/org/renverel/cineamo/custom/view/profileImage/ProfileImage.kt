/*
 * Shows a user's profile picture inside a card container whose corner radius is kept at half the
 * view's smaller side, so the picture is drawn round. The enabled state, border, user id and
 * radius live in fields. Each setter stores its value and calls updateView, which does nothing
 * until setupView sets isInitialized and afterwards pushes all of that state onto the container.
 * Clicks, ripple and focus belong to the container only, while the outer view is kept disabled and
 * non-clickable. The picture comes from a URL, a bitmap or the default avatar drawable.
 */
package org.renverel.cineamo.custom.view.profileImage

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.material.card.MaterialCardView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewProfileImageBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

/**
 * CustomView
 *
 *
 * a view to render a user's profile image
 */
class ProfileImage
    /**
    * default constructor
    */
    constructor(context: Context, attrs: AttributeSet? = null)
    : CustomView<ViewProfileImageBinding>(context, R.styleable.ProfileImage, attrs)
{

    //################################################
    // VARIABLES
    //################################################

    /**
     * whether the view has been initialized or not
     */
    private var isInitialized: Boolean = false

    /**
     * the corner-radius
     */
    private var mRadius: Float = 0f

    /**
     * whether to show the border
     */
    var showBorder : Boolean = false
        set(value) {
            field = value
            // As with every setter here, the view redraws only once it is initialized; values set
            // earlier are just stored.
            updateView()
        }

    /**
     * whether it is enabled or not
     */
    private var mIsEnabled = true

    /**
     * the stackActivity
     */
    var stackActivity: AbstractFragmentStackActivity<*>? = null

    /**
     * the userId
     */
    var userId : Int? = null
        set(value) {
            field = value
            // updateView uses the user id to decide whether the container can take focus.
            updateView()
        }

    //################################################
    // VIEWS
    //################################################

    /**
     * the card-view containing the image
     */
    private val profileImageContainer: MaterialCardView
        get() = _binding.profileImageContainer

    /**
     * the image-view showing the profile image
     */
    private val viewProfileImageImageViewProfileImage: ImageView
        get() = _binding.viewProfileImageImageViewProfileImage

    //################################################
    // SETTER
    //################################################

    /**
     * set the `isEnabled` property
     */
    private fun setMIsEnabled(value: Boolean) {
        mIsEnabled = value
        updateView()
    }

    /**
     * set the corner-radius
     */
    private fun setMRadius(value: Float) {
        mRadius = value
        updateView()
    }

    //################################################
    // OVERRIDE
    //################################################

    /**
     * (@inheritDoc)
     */
    override fun setEnabled(isEnabled: Boolean) {
        setMIsEnabled(isEnabled)
        // setMIsEnabled has already redrawn the container from the new value. The outer view's own
        // flag then receives the same value.
        super.setEnabled(mIsEnabled)
    }

    /**
     * (@inheritDoc)
     */
    override fun initValues(typedArray: TypedArray) {
        // Each attribute falls back to the current field value, so a missing attribute keeps the
        // defaults: true for enabled and false for the border.
        setMIsEnabled(typedArray.getBoolean(R.styleable.ProfileImage_isEnabled, mIsEnabled))
        showBorder = typedArray.getBoolean(R.styleable.ProfileImage_showBorder, showBorder)
    }

    /**
     * (@inheritDoc)
     */
    override fun setupView(view: View) {
        // The flag is set before the redraw because updateView returns early while it is false.
        isInitialized = true
        updateView()
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewProfileImageBinding {
        return ViewProfileImageBinding.inflate(inflater, container, attachToParent)
    }

    //################################################
    // UTILS
    //################################################

    /**
     * update the data-model
     */
    private fun updateView() {
        // if not initialized, return
        if (!isInitialized) {
            return
        }

        // always disable this (only the profileImageContainer should be clickable/focusable/enabled)
        super.setEnabled(false)
        super.setClickable(false)
        super.setFocusable(false)

        // assign cornder-radius and container-enabled state
        profileImageContainer.radius = mRadius
        profileImageContainer.isEnabled = mIsEnabled
        // Enabled and clickable follow mIsEnabled, but focus also needs a user id. For example, an
        // enabled container with userId null can be clicked but cannot take focus.
        profileImageContainer.isClickable = mIsEnabled
        profileImageContainer.isFocusable = userId != null && mIsEnabled

        // apply container-padding (this is the stroke)
        if (showBorder) {
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_2)
            // Equal padding on all four sides keeps the image centred. The else branch sets zero
            // padding, which removes the border when showBorder is turned off again.
            profileImageContainer.setContentPadding(padding, padding, padding, padding)
        } else {
            profileImageContainer.setContentPadding(0, 0, 0, 0)
        }

        if (mIsEnabled) {
            // set on-click-listener
            userId?.let { userId ->
                profileImageContainer.setOnClickListener {
                }
            }

            // set ripple-color
            profileImageContainer.setRippleColorResource(R.color.colorCyan20)
        } else {
            // A disabled container gets a transparent ripple, so touches give no visible feedback.
            // An enabled container uses the colorCyan20 ripple.
            profileImageContainer.rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        }
    }

    /**
     * (@inheritDoc)
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The radius uses the smaller side. For w 120 and h 80 the size is 80 and the radius 40,
        // so a square view becomes a full circle and a wider view gets round ends.
        val size = if (w > h) {
            h
        } else {
            w
        }

        setMRadius(size / 2f)
    }

    /**
     * loads the profile image from the url into the view
     */
    fun setProfileImage(
        userImageUrl: String?
    ) {
        // Only null selects the local avatar. Any other string, an empty one included, goes to
        // ImageLoader with im_avatar as the placeholder.
        if (userImageUrl != null) {
            ImageLoader(context).load(userImageUrl, viewProfileImageImageViewProfileImage, userImageUrl, placeholder = R.drawable.im_avatar)
        } else {
            viewProfileImageImageViewProfileImage.setImageResourceOptimized(context, R.drawable.im_avatar)
        }
    }

    /**
     * set the profileImage with a bitmap
     */
    fun setProfileImageBitmap(bitmap: Bitmap?) {
        viewProfileImageImageViewProfileImage.setImageBitmap(bitmap)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Listeners go to the container because updateView keeps the outer view disabled and
        // non-clickable, so the outer view would not receive clicks itself.
        profileImageContainer.setOnClickListener(l)
    }

    fun setOnClickListenerSpecial(
        listenerCallback: (View) -> Unit
    ) {
        setOnClickListenerSpecial(listenerCallback, profileImageContainer)
    }
}
