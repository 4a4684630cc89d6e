/*
 * Lets the user change their password. onCreate reads a flag from the arguments, and init hides
 * the current-password input and the forgot link when that flag is false. initReAttach wires the
 * save button to submitEditPassword. That method either rejects mismatched new passwords locally
 * or sends a UserMeInputDto update on an IO coroutine, then switches to the UI thread to resolve
 * the returned promise, show form errors, or show a notice and finish. notify repeats the same
 * success handling.
 */
package org.renverel.cineamo.view.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentSettingsPasswordBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.models.user.UserMeInputDto
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class SettingsPasswordFragment :
    AbstractApiContentFragment<FragmentSettingsPasswordBinding, UserMeInputDto, UserMeDto>(),
    BottomNavigationHiddenInterface, MenuHiddenInterface, ActionBarTextInterface {

    /**
     * Stays false when the fragment is created without arguments.
     */
    private var isPasswordSet: Boolean = false

    companion object {
        const val FRAGMENT_ID = "settings_password"
        /**
         * Key that newInstance writes the flag under and onCreate reads it back from.
         */
        const val IS_USER_SET = "is_password_set"
        @JvmStatic
        fun newInstance(isUserSet: Boolean) =
            SettingsPasswordFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_USER_SET, isUserSet)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this check, requireArguments would throw when the fragment was not created
        // through newInstance.
        if (arguments != null) {
            isPasswordSet = requireArguments().getBoolean(IS_USER_SET, false)
        }
    }

    /**
     * Each getter reads through _binding on every access, so it yields null once the binding is
     * cleared and the safe calls below do nothing.
     */
    private val containerPassword: TextInputOnGradientBg?
        get() = _binding?.containerPassword

    private val containerNewPassword: TextInputOnGradientBg?
        get() = _binding?.containerNewPassword

    private val containerNewPasswordConfirm: TextInputOnGradientBg?
        get() = _binding?.containerNewPasswordConfirm

    private val buttonForgotPassword: TextView?
        get() = _binding?.buttonForgotPassword

    private val buttonSavePassword: ButtonCyanFilled?
        get() = _binding?.buttonSavePassword

    override fun setContent(content: UserMeDto) {
        TODO("not implemented")
    }

    override fun init() {
        // When no password is set, there is no current password to enter or recover.
        if (!isPasswordSet) {
            containerPassword?.visibility = View.GONE
            buttonForgotPassword?.visibility = View.GONE
        }
    }

    override fun initReAttach() {
        // The listener is given the promise from submitEditPassword rather than a plain callback.
        buttonSavePassword?.setOnClickListenerPromise {
            submitEditPassword()
        }
        buttonForgotPassword?.setOnClickListener {
            stackActivity.openFragment("password_reset_request")
        }
    }

    private fun submitEditPassword(): PromiseInterface {
        val promise = Promise()
        // Compares the raw texts of both new-password fields. If the binding is gone, both sides
        // are null, count as equal, and the request is sent.
        if (containerNewPassword?.text != containerNewPasswordConfirm?.text) {
            // Marks both new-password fields with the same error key, so both show the mismatch.
            val submitResult = ApiFormError().apply {
                parameters = hashMapOf(
                    "newPassword" to mutableListOf("newPasswordNoMatch"),
                    "newPasswordConfirm" to mutableListOf("newPasswordNoMatch")
                )
            }
            this.setErrorMessages(submitResult)

            // Posting to the main looper means setResult runs only after submitEditPassword has
            // returned the promise to its caller.
            Handler(Looper.getMainLooper()).post {
                promise.setResult(false)
            }

        } else {
            // The current password is read even when its container was hidden in init.
            val dto = UserMeInputDto().apply{
                this.password = containerPassword?.text
                this.newPassword = containerNewPassword?.text
            }

            // The update runs off the main thread. The callback below goes back through
            // runOnUiThread before touching the promise or any views.
            mainScope.launch(Dispatchers.IO) {
                val apiMeRepository = applicationController.apiMeRepository
                apiMeRepository.update(
                    dto, ApiResultHandler.createForm({ dto, formErrors ->
                        runOnUiThread {
                            // Success needs a returned dto and no form errors. A dto that comes
                            // with errors still gives false, shows the errors and keeps the screen
                            // open.
                            val result = dto != null && formErrors == null
                            promise.setResult(result)

                            if (formErrors != null) {
                                setErrorMessages(formErrors)
                            }

                            if (result) {
                               context?.let { context ->
                                    Notification.create(context, message = getString(R.string.password_changed)).show()
                                }

                                // Only reached on success, after the notice has been queued.
                                finish()
                            }
                        }
                    }, createFailureDelegate(
                        this@SettingsPasswordFragment
                    ))
                )
            }
        }

        return promise
    }


    /**
     * Success here shows the same notice and finishes, just like the success branch of
     * submitEditPassword. Failure is ignored.
     */
    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        if (success) {
            context?.let { context ->
                Notification.create(context, message = getString(R.string.password_changed)).show()
            }
            finish()
        }
    }

    /**
     * The same id serves as both the fragment id and the screen name.
     */
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getScreenName(): String = FRAGMENT_ID
    override fun getActionBarText(): String = getString(R.string.change_password)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSettingsPasswordBinding {
        return FragmentSettingsPasswordBinding.inflate(inflater, container, attachToParent)
    }
}
