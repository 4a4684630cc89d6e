/*
 * Builds the settings screen and wires each settings row to navigation, logout, account deletion
 * or a profile update. Whether the user is logged in and not a guest is worked out from the data
 * service into one flag. initReAttach then uses that flag to decide which rows are visible and
 * what the logout row says. Two actions, the real-name switch and account deletion, call
 * repositories on an IO coroutine and handle the result on the UI thread. The result updates the
 * cached user, shows a notification or starts logout.
 */
package org.renverel.cineamo.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.cinPopup.CINPopupButton
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.settings.SettingsItem
import org.renverel.cineamo.databinding.FragmentSettingsBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.models.user.UserMeInputDto

/**
 * A full-screen settings page whose view binding is FragmentSettingsBinding and whose API input
 * and output types are the current-user DTOs.
 */
class SettingsFragment : AbstractApiContentFragment<FragmentSettingsBinding, UserMeInputDto, UserMeDto>(),
    BottomNavigationHiddenInterface, MenuHiddenInterface,
    ActionBarTextInterface {

    /**
     * These getters read through the nullable binding, so they return null once the view is gone,
     * and every UI write below uses a safe call.
     */
    private val settingsRealName: SettingsItem? get() = _binding?.settingsRealName
    private val settingsIntroduction: SettingsItem? get() = _binding?.settingsIntroduction
    private val settingsLibariesButton: SettingsItem? get() = _binding?.settingsLibariesButton
    private val settingsNotifications: SettingsItem? get() = _binding?.settingsNotifications
    private val settingsAccountLogin: SettingsItem? get() = _binding?.settingsAccountLogin
    private val settingsAccountRegister: SettingsItem? get() = _binding?.settingsAccountRegister
    private val settingsAccountLogout: SettingsItem? get() = _binding?.settingsAccountLogout
    private val settingsAccountProfile: SettingsItem? get() = _binding?.settingsAccountProfile
    private val settingsAccountChangeEmail: SettingsItem? get() = _binding?.settingsAccountChangeEmail
    private val settingsAccountChangePassword: SettingsItem? get() = _binding?.settingsAccountChangePassword
    private val settingsAccountDeleteButton: SettingsItem? get() = _binding?.settingsAccountDeleteButton
    private val labelVersion: TextView? get() = _binding?.labelVersion

    /**
     * True only when the data service reports a user and that user is not a guest; it is
     * recomputed in both init and initReAttach.
     */
    private var isUserSetAndNoGuest = false
    /**
     * Set while the switch is put back in code after a failed update, so the change listener
     * returns early and sends no second request.
     */
    private var isRevertingRealName = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun init() {
        // A set user whose object is null also yields true here, because the check only rejects a
        // user that exists and is flagged as guest.
        isUserSetAndNoGuest = if (applicationController.dataService.isUserSet()) {
            val user = applicationController.dataService.user
            user == null || !user.isGuestUser
        } else {
            false
        }
    }

    override fun initReAttach() {
        // The user is read once for the real-name row, which checks its visibility and initial
        // switch state against the same snapshot.
        val user = applicationController.dataService.user
        isUserSetAndNoGuest = if (applicationController.dataService.isUserSet()) {
            val currentUser = applicationController.dataService.user
            currentUser == null || !currentUser.isGuestUser
        } else {
            false
        }

        // The real-name option only makes sense for a registered user who has entered a name
        settingsRealName?.visibility = if (isUserSetAndNoGuest && (!user?.firstName.isNullOrEmpty() || !user?.lastName.isNullOrEmpty())) View.VISIBLE else View.GONE
        // A missing user or a missing preference starts the switch off.
        settingsRealName?.setSwitchEnabled(user?.isRealNameDisplayEnabled ?: false)

        // Each toggle sends one update containing only the real-name flag; the loading overlay
        // stays up until the result callback hides it.
        settingsRealName?.setOnCheckedChangeListener {_, isChecked ->
            if (isRevertingRealName) return@setOnCheckedChangeListener
            showLoadingOverlay()
            // The request runs on the IO dispatcher, and both callbacks switch back with
            // runOnUiThread before touching views.
            mainScope.launch(context = Dispatchers.IO) {
                val content = UserMeInputDto()
                content.isRealNameDisplayEnabled = isChecked

                applicationController.apiMeRepository.update(
                    content,
                    ApiResultHandler.createForm<UserMeDto>(
                        resultCallback@ { result: UserMeDto?, error: ApiFormError? ->
                            runOnUiThread {
                                // Success needs both a result and no form error; a result that
                                // arrives together with an error is treated as a failure.
                                if (result != null && error == null) {
                                    // The returned DTO replaces the cached user, so later screens
                                    // see the new setting.
                                    applicationController.dataService.user = result
                                    // The notification text follows the switch position: on means
                                    // the public profile shows the name, off means it shows the
                                    // username.
                                    when (isChecked) {
                                        true -> {
                                            // The context is checked because the fragment may be
                                            // detached by the time the response arrives.
                                            val context = context
                                            if (context != null) {
                                                Notification.create(context, R.drawable.ic_person_24pt, getString(R.string.public_profile_using_name)).show()
                                            }
                                        }
                                        false -> {
                                            val context = context
                                            if (context != null) {
                                                Notification.create(context, R.drawable.ic_person_24pt, getString(R.string.public_profile_using_username)).show()
                                            }
                                        }
                                    }
                                } else {
                                    // On failure the switch goes back to its previous state,
                                    // guarded by the flag so the listener ignores this change.
                                    isRevertingRealName = true
                                    settingsRealName?.setSwitchEnabled(!isChecked)
                                    isRevertingRealName = false
                                    val context = context
                                    if (context != null) {
                                        Notification.create(context, R.drawable.ic_person_24pt, getString(R.string.ooops), getString(R.string.something_went_wrong)).show()
                                    }
                                }
                                // Reached on both success and form failure, so the overlay is
                                // hidden after either outcome.
                                hideLoadingOverlay()
                            }
                        },
                        failureCallback@ { status: String, code: Int ->
                            runOnUiThread {
                                // Transport-level failures go to the shared failure handler
                                // inherited from the base fragment.
                                failure(status, code)
                            }
                        }
                    )
                )
            }
        }

        settingsIntroduction?.setOnSettingsItemClickListener {
            // Opens the onboarding flow with "init-screen" set to false.
            openFragment(FragmentIntent("onboarding").apply {
                setParameter("init-screen", false)
            })
        }

        settingsLibariesButton?.setOnSettingsItemClickListener {
            // Opens a fixed web page through the stack activity instead of this fragment's
            // openFragment.
            stackActivity.openFragment(FragmentIntent("custom_url", false).apply {
                setParameter(
                    "url",
                    "https://moviehub.example/de/libraries"
                )
            })
        }

        settingsNotifications?.setOnSettingsItemClickListener {
            openNotificationSettingsFragment()
        }
        // Login and register are shown only when the flag is false. For example, a guest user
        // gives a false flag, so both rows appear, the logout row uses the demo-account title, and
        // the profile, email, password and delete rows are hidden.
        settingsAccountLogin?.visibility = if (isUserSetAndNoGuest) View.GONE else View.VISIBLE
        settingsAccountLogin?.setOnSettingsItemClickListener {
            openLoginFragment()
        }
        settingsAccountRegister?.visibility = if (isUserSetAndNoGuest) View.GONE else View.VISIBLE
        settingsAccountRegister?.setOnSettingsItemClickListener {
            openRegisterFragment()
        }
        // Logout is visible in every state; only its title depends on the flag.
        settingsAccountLogout?.visibility = View.VISIBLE
        settingsAccountLogout?.setTitle(getString(if (isUserSetAndNoGuest) R.string.logout else R.string.logout_from_demo_account))
        settingsAccountLogout?.setOnSettingsItemClickListener {
            proceedLogout(it)
        }
        // Profile, email, password and deletion rows appear only for a set, non-guest user.
        settingsAccountProfile?.visibility = if (isUserSetAndNoGuest) View.VISIBLE else View.GONE
        settingsAccountProfile?.setOnSettingsItemClickListener {
            openPersonDataFragment()
        }
        settingsAccountChangeEmail?.visibility = if (isUserSetAndNoGuest) View.VISIBLE else View.GONE
        settingsAccountChangeEmail?.setOnSettingsItemClickListener {
            openChangeEmailFragment()
        }
        settingsAccountChangePassword?.visibility = if (isUserSetAndNoGuest) View.VISIBLE else View.GONE
        settingsAccountChangePassword?.setOnSettingsItemClickListener {
            openChangePasswordFragment()
        }
        settingsAccountDeleteButton?.visibility = if (isUserSetAndNoGuest) View.VISIBLE else View.GONE
        settingsAccountDeleteButton?.setOnSettingsItemClickListener {
            // Deletion first asks for confirmation in a popup without a close button; only the
            // destructive button calls deleteAccount, and cancel just dismisses it.
            context?.let { context ->
                val popup = CINPopup(context)
                popup.showCloseButton = false
                popup.setTitle(getString(R.string.account_deletion))
                popup.setDescription(getString(R.string.account_deletion_description))
                popup.addButtonKeepPressed(getString(R.string.permanently_delete), CINPopupButton.ButtonStyle.Cancel)
                {
                    deleteAccount()
                }
                popup.addButton(getString(R.string.button_cancel)) {
                    popup.dismiss()
                }
                popup.show()
            }
        }

        val versionName = "3.2.9.0"
        labelVersion?.text = String.format("Version: %s", versionName)
    }

    override fun setContent(content: UserMeDto) {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSettingsBinding {
        // Inflates the layout, attaching it to the container only when attachToParent is true.
        return FragmentSettingsBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * The same constant serves as both the fragment id and the screen name.
     */
    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getActionBarText(): String {
        return getString(R.string.navigation_drawer_settings)
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    private fun openChangeEmailFragment() {
        // The flag is passed under the IS_USER_SET key so the target screen receives the current
        // logged-in state.
        val fragmentIntent = FragmentIntent("settings_email", false).apply {
            setParameter(
                IS_USER_SET,
                isUserSetAndNoGuest
            )
        }
        openFragment(fragmentIntent)
    }

    private fun openChangePasswordFragment() {
        val fragmentIntent = FragmentIntent("settings_password", false).apply {
            setParameter(
                IS_USER_SET,
                isUserSetAndNoGuest
            )
        }
        openFragment(fragmentIntent)
    }

    private fun openPersonDataFragment() {
        val fragmentIntent = FragmentIntent("settings_person_data")
        openFragment(fragmentIntent)
    }

    private fun openNotificationSettingsFragment() {
        val fragmentIntent = FragmentIntent("settings_notifications")
        openFragment(fragmentIntent)
    }

    private fun openLoginFragment() {
        val fragmentIntent = FragmentIntent("login", false)
        openFragment(fragmentIntent)
    }

    private fun openRegisterFragment() {
        val fragmentIntent = FragmentIntent("registration_wizard", false)
        openFragment(fragmentIntent)
    }

    /**
     * Deletes the current user through the user repository and then logs out; any failure shows
     * the generic error notification.
     */
    private fun deleteAccount() {
        val dataService = applicationController.dataService
        // No set user means there is nothing to delete, so the failure notification is shown right
        // away.
        if (!dataService.isUserSet()) {
            deleteAccountFailed()
            return
        }

        // When the user object itself is null, nothing happens and no notification is shown.
        dataService.user?.let { user ->
            val id = user.id
            // The delete request carries a DTO holding only the user's id.
            val userDto = UserDto()
            userDto.id = id

            mainScope.launch(context = Dispatchers.IO) {
                applicationController.apiUserRepository.delete(
                    userDto,
                    ApiResultHandler.createSuccess<HalResponse<*>>(
                        resultCallback@ { success: Boolean ->
                            runOnUiThread {
                                // Only a reported success logs out; a false result and a transport
                                // failure both end in deleteAccountFailed.
                                if (success) {
                                    val context = context
                                    if (context != null) {
                                        Notification.create(context, R.drawable.ic_heart_remove_24pt, getString(R.string.account_deletion_successful)).show()
                                    }
                                    // The delete row is passed so that proceedLogout disables it
                                    // while logout runs.
                                    proceedLogout(settingsAccountDeleteButton)
                                } else {
                                    deleteAccountFailed()
                                }
                            }
                        },
                        failureCallback@ { status: String, code: Int ->
                            runOnUiThread {
                                deleteAccountFailed()
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Shows the generic error notification, but only if the fragment still has a context.
     */
    private fun deleteAccountFailed() {
        val context = context
        if (context != null) {
            Notification.create(context, R.drawable.ic_heart_remove_24pt, getString(R.string.ooops), getString(R.string.something_went_wrong)).show()
        }
    }

    /**
     * Disables the given view, which may be null, to block repeated taps, and keeps the loading
     * overlay up until the logout callback runs.
     */
    private fun proceedLogout(view: View?) {
        view?.isEnabled = false
        showLoadingOverlay()
        applicationController.logout {
            hideLoadingOverlay()
        }
    }

    companion object {

        const val FRAGMENT_ID = "settings"
        /**
         * The key under which the email and password screens receive the logged-in flag.
         */
        const val IS_USER_SET = "is_password_set"

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance() =
            SettingsFragment().apply {
                arguments = Bundle().apply {}
            }
    }
}
