/*
 * Screen for setting a new password from a reset link. The token comes from the fragment
 * arguments. A click on the change button runs resetPassword, which checks the two fields locally
 * and then sends the token and new password through AuthPasswordRepository on an IO coroutine. The
 * result is handled back on the UI thread: a token error shows an invalid-link notification, other
 * form errors are mapped onto the fields, and success shows a notification and opens the login
 * fragment. changePasswordPromise is the value handed back to the button's promise click listener,
 * and every exit path resolves it.
 */
package org.renverel.cineamo.view.settings.password

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentPasswordResetBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.AuthPasswordRepository
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.passwordReset.PasswordChangeInputDto
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class PasswordResetFragment : AbstractFragment<FragmentPasswordResetBinding>(),
    MenuHiddenInterface {

    /**
     * Read in onCreate under the literal "token", the same value as TOKEN; it stays null without
     * arguments, and resetPassword then throws.
     */
    private var token: String? = null

    /**
     * These getters return null whenever _binding is null, so every use goes through safe calls.
     */
    private val containerPasswordNew: TextInputOnGradientBg?
        get() {
            return _binding?.containerPasswordNew
        }

    private val containerPasswordNewConfirm: TextInputOnGradientBg?
        get() {
            return _binding?.containerPasswordNewConfirm
        }

    private val buttonChangePassword: ButtonCyanFilled?
        get() {
            return _binding?.buttonChangePassword
        }

    /**
     * Replaced by a new Promise on each resetPassword call; the validation branches, the request
     * callback and the trailing post all resolve whichever instance the field holds when they run.
     */
    private var changePasswordPromise: PromiseInterface = Promise()

    companion object {
        const val FRAGMENT_ID = "password_reset"
        const val TOKEN = "token"

        @JvmStatic
        fun newInstance(token: String): PasswordResetFragment {
            val fragment = PasswordResetFragment()
            val bundle = Bundle()
            bundle.putString(TOKEN, token)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }

    override fun init() {
    }

    override fun initReAttach() {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPasswordResetBinding {
        return FragmentPasswordResetBinding.inflate(inflater, container, attachToParent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            token = it.getString("token")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonChangePassword?.setOnClickListenerPromise {
            resetPassword()
        }
    }

    private fun resetPassword(): PromiseInterface {
        // Created first so that the early validation return hands back the same promise that
        // checkPasswordInput resolves.
        changePasswordPromise = Promise()
        val passwordNew = containerPasswordNew?.text
        val passwordNewConfirm = containerPasswordNewConfirm?.text

        val dto = PasswordChangeInputDto()

        // The token is checked before the fields, so a fragment without a token throws even when
        // both fields are empty.
        dto.token = this.token ?: throw UninitializedPropertyAccessException("token")
        dto.password = passwordNew

        if (!checkPasswordInput(passwordNew, passwordNewConfirm)) {
            return changePasswordPromise
        }

        // The request runs off the main thread; the result lambda switches back with runOnUiThread
        // because it touches views and notifications.
        mainScope.launch(Dispatchers.IO) {
            AuthPasswordRepository().passwordChange(
                dto,
                ApiResultHandler.createForm(
                    { success, formError ->
                        runOnUiThread {
                            // Only success == true with no form error counts; a null or false
                            // success without form errors falls through to the generic message
                            // below.
                            val isSuccessful = if (success == true && formError == null) true else false

                            changePasswordPromise.setResult(true)

                            if (formError != null) {
                                val parameters = formError.parameters

                                // A "token" entry only adds the invalid-link notification; the
                                // errors are still passed to setErrorMessages afterwards.
                                if (parameters.containsKey("token")) {
                                    context?.let {
                                        Notification.create(
                                            it,
                                            message = getString(R.string.invalid_link),
                                        ).show()
                                    }
                                }

                                // The server names the new password "password"; its field is passwordNew.
                                parameters.remove("password")?.let { parameters["passwordNew"] = it }
                                setErrorMessages(formError)
                                return@runOnUiThread
                            }

                            if (isSuccessful) {
                                context?.let {
                                    Notification.create(
                                        it,
                                        message = getString(R.string.password_changed),
                                    ).show()
                                }
                                // Success leaves this screen for the "login" fragment.
                                openFragment(FragmentIntent("login", false))
                                return@runOnUiThread
                            }

                            // Reached when the server reports no form error but also no success.
                            context?.let {
                                Notification.create(
                                    it,
                                    message = getString(R.string.something_went_wrong),
                                ).show()
                            }
                        }
                    },
                    createFailureDelegate(this@PasswordResetFragment)
                ))
        }

        // Posted right after the request is queued, so the promise usually resolves before the
        // server replies; the callback's later setResult reads the field again and may hit a newer
        // promise if another click replaced it.
        Handler(Looper.getMainLooper()).post {
            changePasswordPromise.setResult(true)
        }

        return changePasswordPromise
    }

    /**
     * Codes 120, 121 and 130 get fixed toast texts; every other code goes to the base class
     * handler.
     */
    override fun failure(message: String?, code: Int?) {
        when (code) {
            120 ->
                Toast.makeText(context, "Anfrage nicht g\u00fcltig!", Toast.LENGTH_LONG)
                    .show()

            130, 121 -> Toast.makeText(
                context,
                "Anfrage abgelaufen!",
                Toast.LENGTH_LONG
            )
                .show()

            else -> super.failure(message, code)
        }
    }


    /**
     * Does nothing once the fragment has no context; otherwise errors are shown against the stack
     * activity's content FrameLayout.
     */
    internal fun setErrorMessages(formError: ApiFormError) {
        context?.let { context ->
            setErrorMessagesApi(
                formError,
                context,
                stackActivity.findViewById<View>(android.R.id.content) as FrameLayout
            )
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failing branch shows its
     * field errors, posts resolution of the promise to the main looper and returns false. Values
     * are compared as given, with no trimming.
     */
    private fun checkPasswordInput(
        passwordNew: String?,
        passwordNewConfirm: String?
    ): Boolean {
        val errors = ApiFormError()

        // Both empty marks both fields at once, instead of only the first one.
        if (passwordNew.isNullOrEmpty() && passwordNewConfirm.isNullOrEmpty()) {
            errors.parameters = (
                hashMapOf(
                    "passwordNew" to arrayListOf("isEmpty"),
                    "passwordNewConfirm" to arrayListOf("isEmpty")
                )
            )

            setErrorMessages(errors)

            Handler(Looper.getMainLooper()).post {
                changePasswordPromise.setResult(true)
            }

            return false
        }

        // For example, "" and "abc" flags only passwordNew as empty.
        if (passwordNew.isNullOrEmpty()) {
            errors.parameters = (hashMapOf("passwordNew" to arrayListOf("isEmpty")))

            setErrorMessages(errors)

            Handler(Looper.getMainLooper()).post {
                changePasswordPromise.setResult(true)
            }

            return false
        }

        if (passwordNewConfirm.isNullOrEmpty()) {
            errors.parameters = (hashMapOf("passwordNewConfirm" to arrayListOf("isEmpty")))

            setErrorMessages(errors)

            Handler(Looper.getMainLooper()).post {
                changePasswordPromise.setResult(true)
            }

            return false
        }

        // Both are non-empty here, so "abc" and "abd" give newPasswordNoMatch on the confirmation
        // field only.
        if (passwordNew != passwordNewConfirm) {
            errors.parameters = (hashMapOf("passwordNewConfirm" to arrayListOf("newPasswordNoMatch")))

            setErrorMessages(errors)

            Handler(Looper.getMainLooper()).post {
                changePasswordPromise.setResult(true)
            }

            return false
        }

        return true
    }
}
