/*
 * Runs the screen where a user asks for a password-reset mail by entering a username or email. The
 * send button's click handler calls requestResetPassword, which builds the request DTO, calls
 * AuthPasswordRepository on the IO dispatcher and returns a promise at once. The API callbacks
 * switch back to the UI thread, resolve that promise, then show a notification and close the
 * screen, show field errors, or pass the failure to processError. The resetPasswordPromise field
 * is the state shared between the click handler and those later callbacks.
 */
package org.renverel.cineamo.view.settings.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.buttons.ButtonCyanOutlined
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentPasswordResetRequestBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.AuthPasswordRepository
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.passwordReset.PasswordResetInputDto
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class PasswordResetRequestFragment
    : AbstractFragment<FragmentPasswordResetRequestBinding>(), BottomNavigationHiddenInterface, MenuHiddenInterface {

    companion object {
        const val FRAGMENT_ID = "password_reset_request"

        @JvmStatic
        fun newInstance(): PasswordResetRequestFragment {
            // The arguments bundle is attached empty, and onCreate reads nothing from it, so every
            // instance starts the same.
            return PasswordResetRequestFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    // The screen name and the fragment id both return FRAGMENT_ID.
    override fun getScreenName(): String? = FRAGMENT_ID

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentPasswordResetRequestBinding {
        return FragmentPasswordResetRequestBinding.inflate(inflater, container, attachToParent)
    }

    override fun init() {

    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {

    }

    /** Local references to UI elements. */
    var resetPasswordPromise: PromiseInterface = DummyPromise()
    // These getters read through _binding on every access, so they return null once the binding is
    // cleared, and every caller uses safe calls.
    private val containerUsername: TextInputOnGradientBg? get() = _binding?.containerUsername
    private val buttonSendPasswordResetRequest: ButtonCyanFilled? get() = _binding?.buttonSendPasswordResetRequest
    private val buttonBack: ButtonCyanOutlined? get() = _binding?.buttonBack


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }


    // Wires the two buttons; back delegates to the hosting activity's back handling.
    override fun initReAttach() {
        buttonBack?.apply {
            setOnClickListener {
                stackActivity.onBackPressed()
            }
        }
        buttonSendPasswordResetRequest?.apply {
            // The lambda's value is the promise from requestResetPassword, which resolves later to
            // true or false.
            setOnClickListenerPromise {
                requestResetPassword()
            }
        }
    }


    // Returns the promise before the network call finishes; it is resolved with true only when the
    // API returns data true and no form errors, and with false on every other outcome.
    private fun requestResetPassword(): PromiseInterface {
        resetPasswordPromise = Promise()

        // Prepare user input data.
        val username = containerUsername?.text
        // Construct DTO for API-call.
        val passwordResetInput = PasswordResetInputDto().apply {
            usernameOrEmail = username
        }

        // The repository call runs off the main thread; every UI change in the callbacks goes
        // through runOnUiThread.
        mainScope.launch(Dispatchers.IO) {
            val repo = AuthPasswordRepository()
            val handler = ApiResultHandler.createForm<Boolean>(
                callback = { data: Boolean?, errors: ApiFormError? ->
                    runOnUiThread {
                        // Both conditions are needed: for example, data false with errors null
                        // gives success false and takes the generic "something went wrong" branch.
                        val success = data == true && errors == null

                        // The promise is resolved before any UI branch, so it completes even when
                        // the fragment is detached and context is null.
                        resetPasswordPromise.setResult(success)

                        if (errors != null) {
                            // On api-validation error
                            setErrorMessages(errors)
                        } else if (success) {
                            // On success
                            context?.let {
                                Notification.create(
                                        it,
                                        message = getString(R.string.password_reset_request_mail_sent),
                                ).also { it.show() }
                            }
                            // The screen closes only after a successful request; on errors the
                            // user stays to correct the input.
                            finish()
                        } else {
                            // On unknown error.
                            context?.let {
                                Notification.create(
                                        it,
                                        message = getString(R.string.something_went_wrong),
                                ).also { it.show() }
                            }
                        }
                    }
                },
                failureCallback = { message: String, errorId: Int ->
                    runOnUiThread {
                        // Transport or server failures go to the shared processError handling with
                        // the message and numeric id, and the promise resolves false.
                        processError(
                            message = message,
                            code = errorId
                        )
                        resetPasswordPromise.setResult(false)
                    }
                },
            )

            repo.passwordResetRequest(passwordResetInput, handler)
        }

        // The same instance the callbacks will later resolve.
        return resetPasswordPromise
    }

    /** Set backend ValidationExceptions to the UI. */
    internal fun setErrorMessages(
        error: ApiFormError,
    ) {
        // Does nothing when the fragment is detached.
        context?.let {
            // Root content view of the activity.
            val view = stackActivity.findViewById<FrameLayout>(android.R.id.content)!!

            setErrorMessagesApi(error, it, view)
        }
    }

}
