package org.renverel.cineamo.view.android.helper

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.settings.ActivationMailInterface

/**
 * Requirement checks and the popups that explain a failed check. Implementers only supply
 * finish(), which the popups call when finishOnClose is set.
 */
public interface CheckUserInterface : ActivationMailInterface {

    /**
     * Check the requirements for performing the action
     * The user has to be activated
     * The user has to be a not guest
     * @param fragment The Fragment from which the method is called
     * @param successCallback The callback which gets called if all the requirements are valid
     * @param failureCallback The callback which gets called if a requirement isn't valid.
     * The code of the error is returned to this callback
     * @return The result of the requirements check is valid
     */
    public fun checkRequirements(fragment: AbstractFragment<*>,
                                 successCallback: () -> Unit, failureCallback: ((code: Int) -> Unit)? = null): Boolean {

        // check if the user is not set or a guest user -> if yes report 40012 (not signed in)
        if (!fragment.applicationController.dataService.isUserSet() || fragment.applicationController.dataService.user?.isGuestUser == true) {
            // The failure callback is optional. The result is false whether or not anyone is
            // notified.
            failureCallback?.invoke(40012)
            return false
        }

        // check if the user email is confirmed -> if no report 40013 (not activated)
        if (fragment.applicationController.dataService.user?.isActivated == true) {
            // The success callback runs synchronously, before true is returned.
            successCallback()
            return true
        } else {
            failureCallback?.invoke(40013)
            return false
        }
    }

    /**
     * Check the requirements for performing a user event request
     * The same rules on also on [checkRequirements], additionally the user profile has to be complete
     * @see checkRequirements
     * @param fragment The Fragment from which the method is called
     * @param successCallback The callback which gets called if all the requirements are valid
     * @param failureCallback The callback which gets called if a requirement isn't valid.
     * The code of the error is returned to this callback
     * @return The result of the requirements check is valid
     */
    public fun checkRequirementsEventRequest(fragment: AbstractFragment<*>,
                                 successCallback: () -> Unit, failureCallback: ((code: Int) -> Unit)? = null): Boolean {
        // The checks run in this order and stop at the first failure. A guest is reported as
        // 40012, never as 40013 or 40010.
        if (!fragment.applicationController.dataService.isUserSet() || fragment.applicationController.dataService.user?.isGuestUser == true) {
            failureCallback?.invoke(40012)
            return false
        }
        // "!= true" treats a null user like an unactivated one.
        if (fragment.applicationController.dataService.user?.isActivated != true) {
            failureCallback?.invoke(40013)
            return false
        }
        // check if the user profile is complete -> if no report 40010 (profile incomplete)
        if (fragment.applicationController.dataService.user?.isUserProfileComplete == true) {
            successCallback()
            return true
        } else {
            failureCallback?.invoke(40010)
            return false
        }
    }

    /**
     * Handle the error code for a event request
     * @param fragment The Fragment to which the handle will relate
     * @param code The code of the error
     * @param finishOnClose Determine if the [finish] should called when the popup will closed
     * @param onClosePopup The callback when the popup will closed
     * @return Has the error been handled
     */
    public fun handleErrorCodeEventRequest(fragment: AbstractFragment<*>,
                            code: Int,
                            finishOnClose: Boolean,
                            onClosePopup: (() -> Unit)? = null): Boolean {
        // Only codes with a popup return true. Any other code returns false so the caller can
        // handle it another way.
        val success = when(code) {
            40012 -> {
                showNeedRegisteredUserPopup(fragment, fragment.context.getString(R.string.sign_in_register_for_event_request),
                    finishOnClose, onClosePopup)
                true
            }
            40013 -> {
                showNeedToActivatePopup(fragment, fragment.context.getString(R.string.activate_account_for_event_request),
                    finishOnClose, onClosePopup)
                true
            }
            40010 -> {
                showNeedProfilePopup(fragment, fragment.context.getString(R.string.please_fill_profile),
                    finishOnClose, onClosePopup)
                true
            }
            // the cinema of the event is not available
            35002 -> {
                cinemaInActive(fragment, finishOnClose, onClosePopup)
                true
            }
            35003 -> {
                cinemaInActive(fragment, finishOnClose, onClosePopup)
                true
            }
            else -> {
                false
            }
        }
        return success
    }

    /**
     * Handle the error code for a comment request
     * @param fragment The Fragment to which the handle will relate
     * @param code The code of the error
     * @param onClosePopup The callback when the popup will closed
     * @return Has the error been handled
     */
    public fun handleErrorCodeComment(fragment: AbstractFragment<*>,
                          code: Int,
                          onClosePopup: (() -> Unit)? = null): Boolean {
        // Comment errors never finish on close; false is always passed here.
        val success = when(code) {
            40012 -> {
                showNeedRegisteredUserPopup(fragment, fragment.context.getString(R.string.alert_signin_register_comment),
                    false,
                    onClosePopup)
                true
            }
            40013 -> {
                // This reuses the event-request activation text.
                showNeedToActivatePopup(fragment, fragment.context.getString(R.string.activate_account_for_event_request),
                    false, onClosePopup)
                true
            }
            else -> {
                false
            }
        }
        return success
    }

    /**
     * Handle the error code for a user movie list request
     * @param fragment The Fragment to which the handle will relate
     * @param code The code of the error
     * @param finishOnClose Determine if the [finish] should called when the popup will closed
     * @param onClosePopup The callback when the popup will closed
     * @return Has the error been handled
     */
    public fun handleErrorCodeUserMovieList(fragment: AbstractFragment<*>,
                          code: Int,
                          finishOnClose: Boolean,
                          onClosePopup: (() -> Unit)? = null): Boolean {
        // Only 40012 is handled here. 40013 and 40010 return false.
        val success = when(code) {
            40012 -> {
                showNeedRegisteredUserPopup(fragment, fragment.context.getString(R.string.alert_signin_register_user_movie_list),
                    finishOnClose,
                    onClosePopup)
                true
            }
            else -> {
                false
            }
        }
        return success
    }

    /**
     * Handle the error code for a buddy group request
     * @param fragment The Fragment to which the handle will relate
     * @param code The code of the error
     * @param finishOnClose Determine if the [finish] should called when the popup will closed
     * @param onClosePopup The callback when the popup will closed
     * @return Has the error been handled
     */
    public fun handleErrorCodeBuddyGroup(fragment: AbstractFragment<*>,
                                        code: Int,
                                        finishOnClose: Boolean,
                                        onClosePopup: (() -> Unit)? = null): Boolean {
        // Only 40012 is handled here. Other codes return false.
        val success = when(code) {
            40012 -> {
                showNeedRegisteredUserPopup(fragment, fragment.context.getString(R.string.alert_signin_register_buddy_group),
                    finishOnClose,
                    onClosePopup)
                true
            }
            else -> {
                false
            }
        }
        return success
    }

    private fun showNeedRegisteredUserPopup(fragment: AbstractFragment<*>,
                                            title: String?,
                                            finishOnClose: Boolean  = true,
                                            onClosePopup: (() -> Unit)?) {

        val popup = CINPopup(fragment.stackActivity)
        popup.setOnCloseClickAction {
            if (finishOnClose) {
                // finish() runs before onClosePopup, so the callback sees the already finished
                // state.
                finish()
            }
            onClosePopup?.invoke()
        }

        popup.setDescription(title)
        // The action buttons never invoke onClosePopup; only the close action does.
        popup.addButton(fragment.context.getString(R.string.sign_in)) {

            if (finishOnClose) {
                finish()
            }

            val fragmentIntent = FragmentIntent("login", false)
            fragment.stackActivity.openFragment(fragmentIntent)
        }
        popup.addButton(fragment.context.getString(R.string.register)) {
            if (finishOnClose) {
                finish()
            }
            // As with sign-in, finish() is called before the next fragment is opened.
            fragment.stackActivity.openFragment("registration_wizard")
        }
        popup.show()
    }

    private fun showNeedToActivatePopup(fragment: AbstractFragment<*>,
                                        title: String?,
                                        finishOnClose: Boolean  = true,
                                        onClosePopup: (() -> Unit)?) {
        val popup = CINPopup(fragment.stackActivity)
        popup.setOnCloseClickAction {
            if (finishOnClose) {
                finish()
            }
            onClosePopup?.invoke()
        }

        popup.setDescription(title)
        popup.addButton(fragment.context.getString(R.string.resend_activation_mail)) {
            // The user id is read when the button is clicked, not when the popup is shown.
            val userId = fragment.applicationController.dataService.user?.id

            // Without a user id the button does nothing: no finish and no mail.
            if (userId != null) {
                    if (finishOnClose) {
                        finish()
                    }

                    resendMail(fragment.stackActivity, fragment.context,
                        userId, fragment, fragment.applicationController.logger)
            }
        }
        popup.show()
    }

    /**
     * Unlike the other popups, finishOnClose has no default here.
     */
    private fun showNeedProfilePopup(fragment: AbstractFragment<*>,
                                     title: String?,
                                     finishOnClose: Boolean,
                                     onClosePopup: (() -> Unit)?) {
        val popup = CINPopup(fragment.stackActivity)
        popup.setOnCloseClickAction {
            if (finishOnClose) {
                finish()
            }
            onClosePopup?.invoke()
        }

        popup.setDescription(title)
        popup.addButton(fragment.context.getString(R.string.settings_account_edit_profile)) {
            if (finishOnClose) {
                finish()
            }

            // Opens the personal data settings so the user can complete the profile.
            fragment.stackActivity.openFragment(FragmentIntent("settings_person_data"))
        }
        popup.show()
    }

    /**
     * This popup has no action buttons; closing it is the only way out.
     */
    private fun cinemaInActive(fragment: AbstractFragment<*>,
                               finishOnClose: Boolean,
                               onClosePopup: (() -> Unit)?) {
        val popup = CINPopup(fragment.stackActivity)
        popup.setDescription(fragment.context.getString(R.string.cinema_currently_not_available))
        popup.setOnCloseClickAction {
            if (finishOnClose) {
                finish()
            }
            onClosePopup?.invoke()
        }
        popup.show()
    }

    /**
     * Finish the current process
     * @param resultIntent The optional intent to return to finished activity
     */
    public fun finish(resultIntent: ResultIntent? = null)
}
