/*
 * Side menu header that shows the current user's picture and name and switches between
 * login/register buttons and an edit-profile button. The user is read from `stackActivity`'s data
 * service. Assigning `stackActivity` redraws the header, and `setupView` draws it once and wires
 * the clicks. The click handlers read the callback properties only when a click happens, so
 * callbacks may be assigned at any time.
 */
package org.renverel.cineamo.custom.view.sideMenuHeader

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.ViewSideMenuHeaderBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

class SideMenuHeader(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewSideMenuHeaderBinding>(
    context,
    R.styleable.SideMenuHeader,
    attrs
) {

    private val editProfileButton: ButtonCyanFilledOnWhiteBg
        get() = _binding.editProfileButton

    private val loginButton: ButtonCyanFilledOnWhiteBg
        get() = _binding.loginButton

    private val registerButton: ButtonCyanFilledOnWhiteBg
        get() = _binding.registerButton

    private val userImage: ProfileImage
        get() = _binding.userImage

    private val usernameLabel: TextView
        get() = _binding.usernameLabel

    private val notActivatedLabel: TextView
        get() = _binding.notActivatedLabel

    /**
     * Assigning null redraws the logged-out state: the user is null, so the login and register
     * buttons show and the name reads the welcome string.
     */
    var stackActivity: AbstractFragmentStackActivity<*>? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Each callback is looked up only when its click happens; a null callback makes that click do
     * nothing.
     */
    var onEditProfileClick: (() -> Unit)? = null
    var onEditProfileImageClick: (() -> Unit)? = null
    var onLoginClick: (() -> Unit)? = null
    var onRegisterClick: (() -> Unit)? = null

    override fun setupView(view: View) {

        updateView()

        editProfileButton.setOnClickListener {
            onEditProfileClick?.invoke()
        }
        loginButton.setOnClickListener {
            onLoginClick?.invoke()
        }
        registerButton.setOnClickListener {
            onRegisterClick?.invoke()
        }
        userImage.setOnClickListener {
            onEditProfileImageClick?.invoke()
        }
    }

    private fun updateView() {
        val user = stackActivity?.applicationController?.dataService?.user
        // If any link from `stackActivity` to the data service is null, this is false.
        val isSet = stackActivity?.applicationController?.dataService?.isUserSet() == true
        val isActivated = stackActivity?.applicationController?.dataService?.user?.isActivated == true
        // A missing user counts as not a guest, so `isSet` alone decides the logged-in state in
        // that case.
        val isNotGuest = user?.isGuestUser != true
        val loggedIn = isSet && isNotGuest
        val isLoggedOut = !loggedIn
        // Example: a set, non-guest user whose `isActivated` is false gives `loggedIn` true and
        // `showNotActivated` true, so the label shows.
        val showNotActivated = loggedIn && !isActivated
        userImage.stackActivity = stackActivity
        userImage.setProfileImage(user?.profileImageUrl)
        // Precedence is guest, then a non-empty username, then the welcome string for a null or
        // empty name.
        val username = if (user?.isGuestUser == true) {
            getString(context, R.string.guest)
        } else if (user?.username?.isNotEmpty() == true) {
            // The `?:` fallback only satisfies the nullable type, because the branch above has
            // already checked the name is non-empty.
            user.username ?: ""
        } else {
            getString(context, R.string.welcome)
        }
        usernameLabel.text = username

        // The edit button and the login/register pair are never visible at the same time.
        if (isLoggedOut) {
            editProfileButton.visibility = View.GONE
            loginButton.visibility = View.VISIBLE
            registerButton.visibility = View.VISIBLE
        } else {
            editProfileButton.visibility = View.VISIBLE
            loginButton.visibility = View.GONE
            registerButton.visibility = View.GONE
        }

        // The text is set on every redraw, whether or not the label ends up visible.
        notActivatedLabel.text = getString(context, R.string.not_activated)

        notActivatedLabel.visibility = if (showNotActivated) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewSideMenuHeaderBinding =
        ViewSideMenuHeaderBinding.inflate(
            inflater,
            container,
            attachToParent
        )

    /**
     * No styled attributes are read, even though the `SideMenuHeader` styleable is passed to the
     * base class.
     */
    override fun initValues(typedArray: TypedArray) = Unit
}
