/*
 * Lists profile actions as settings rows; each row first runs an optional click callback and then
 * acts through the MainActivity held in activity. updateView derives isUserSet from the activity's
 * data service and rebinds every row. It shows the email and password rows, and the plain logout
 * title, only when a user is set. It runs once from init, while activity is still null, and again
 * on every assignment to activity. Logout disables its row, shows the current fragment's loading
 * overlay and hides it in applicationController.logout's completion callback.
 */
package org.renverel.cineamo.custom.view.bottomSheet.profileSettings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.settings.SettingsItem
import org.renverel.cineamo.databinding.ViewProfileSettingsBottomSheetContentBinding
import org.renverel.cineamo.system.extensions.getString as getStringExtension
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent

class ProfileSettingsBottomSheetContent(context: Context, attributeSet: AttributeSet? = null) :
    CustomView<ViewProfileSettingsBottomSheetContentBinding>(context, intArrayOf(), attributeSet),
    CheckUserInterface {

    private val editProfile: SettingsItem get() = _binding.editProfile
    private val changeEmail: SettingsItem get() = _binding.changeEmail
    private val changePassword: SettingsItem get() = _binding.changePassword
    private val accountSettings: SettingsItem get() = _binding.accountSettings
    private val inviteFriends: SettingsItem get() = _binding.inviteFriends
    private val logout: SettingsItem get() = _binding.logout

    /**
     * Assigning reruns updateView, so row visibility and the logout title follow the new activity;
     * assigning null hides the email and password rows.
     */
    var activity: MainActivity? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Snapshot from the last updateView; the email and password click handlers read it at click
     * time to pass it on as a parameter.
     */
    private var isUserSet = false

    /**
     * Each callback runs before its row's own action; a null callback is skipped.
     */
    var onEditProfileClick: (() -> Unit)? = null
    var onChangeEmailClick: (() -> Unit)? = null
    var onChangePasswordClick: (() -> Unit)? = null
    var onAccountSettingsClick: (() -> Unit)? = null
    var onInviteFriendsClick: (() -> Unit)? = null
    var onLogoutClick: (() -> Unit)? = null

    init {
        setupView(this)
    }

    override fun initValues(typedArray: TypedArray) {
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): ViewProfileSettingsBottomSheetContentBinding {
        return ViewProfileSettingsBottomSheetContentBinding.inflate(inflater, this, true)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun finish(resultIntent: ResultIntent?) {
    }

    private fun updateView() {
        // Any null in the chain, as before activity is assigned, yields false.
        isUserSet = activity?.applicationController?.dataService?.isUserSet() ?: false

        editProfile.setOnClickListener {
            onEditProfileClick?.invoke()
            activity?.openFragment("settings_person_data")
        }

        changeEmail.isVisible = isUserSet
        changeEmail.setOnClickListener {
            onChangeEmailClick?.invoke()
            FragmentIntent("settings_email", reuse = false).apply {
                setParameter("is_password_set", isUserSet)
            }.let { activity?.openFragment(it) }
        }

        changePassword.isVisible = isUserSet
        changePassword.setOnClickListener {
            onChangePasswordClick?.invoke()
            FragmentIntent("settings_password", reuse = false).apply {
                setParameter("is_password_set", isUserSet)
            }.let { activity?.openFragment(it) }
        }

        accountSettings.setOnClickListener {
            onAccountSettingsClick?.invoke()
            activity?.openFragment("settings")
        }

        inviteFriends.setOnClickListener {
            onInviteFriendsClick?.invoke()
            activity?.let { it.shareApp(it, it.getString(R.string.share_app)) }
        }

        // For example, isUserSet false gives the demo-account logout title.
        logout.run {
            setTitle(
                if (isUserSet)
                    this@ProfileSettingsBottomSheetContent.context.getStringExtension(R.string.logout)
                else
                    this@ProfileSettingsBottomSheetContent.context.getStringExtension(R.string.logout_from_demo_account)
            )
            // onLogoutClick runs before proceedLogout, so in the bottom sheet the sheet is
            // dismissed before logout starts.
            setOnClickListener { view ->
                onLogoutClick?.invoke()
                proceedLogout(view)
            }
        }
    }

    private fun proceedLogout(view: View) {
        // Disabling the tapped row keeps further taps from starting logout again.
        view.isEnabled = false

        (activity?.currentFragment as? AbstractFragment<*>)?.showLoadingOverlay()
        // The current fragment is looked up again inside the completion callback, so the overlay
        // is hidden on whichever fragment is current when logout finishes.
        activity?.applicationController?.logout {
            (activity?.currentFragment as? AbstractFragment<*>)?.hideLoadingOverlay()
        }
    }
}
