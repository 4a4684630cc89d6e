/*
 * Shows the user's current email in an editable field and sends a changed email to the user API,
 * along with the password when one is set. On a fresh creation it fetches the current user off the
 * main thread and fills the field on the UI thread. The save button runs the submit. The submit
 * shows a loading overlay, sends the update and resolves a promise with the success flag. On
 * success it shows a notice, refreshes the user display and closes the screen.
 */
package org.renverel.cineamo.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.FragmentSettingsEmailBinding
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

class SettingsEmailFragment :
    AbstractApiContentFragment<FragmentSettingsEmailBinding, UserMeInputDto, UserMeDto>(),
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    ActionBarTextInterface {

    /**
     * Read from the arguments in onCreate. It decides whether the password field stays visible and
     * whether its text is sent.
     */
    var isPasswordSet: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(
            isUserSet: Boolean,
        ): SettingsEmailFragment {
            val fragment = SettingsEmailFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_USER_SET, isUserSet)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * newInstance stores its flag under this key, and onCreate reads it back into
         * isPasswordSet.
         */
        const val IS_USER_SET: String = "is_password_set"
        const val FRAGMENT_ID = "settings_email"
    }

    /**
     * These getters return null once the binding is gone, so each use goes through a safe call and
     * does nothing then.
     */
    private val containerPassword
        get() = _binding?.containerPassword

    private val buttonEmailSave
        get() = _binding?.buttonEmailSave

    private val containerEmail
        get() = _binding?.containerEmail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // Defaults to false when the key is absent, which hides the password field in init.
            isPasswordSet = it.getBoolean(IS_USER_SET, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance makes no request here.
        if (savedInstanceState == null) {
            mainScope.launch(Dispatchers.IO) {
                applicationController.apiMeRepository.getMe(ApiResultHandler.createSingle({ response: UserMeDto ->
                    runOnUiThread {
                        setContent(response)
                    }
                }, createFailureDelegate(this@SettingsEmailFragment)))
            }
        }
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun init() {
        if (!isPasswordSet) {
            // INVISIBLE rather than GONE keeps the field's space in the layout.
            containerPassword?.visibility = View.INVISIBLE
        }
    }

    override fun initReAttach() {
        buttonEmailSave?.setOnClickListenerPromise {
            submitEditEmail()
        }
    }

    override fun setContent(content: UserMeDto) {
        containerEmail?.text = content.email
    }

    private fun submitEditEmail(): PromiseInterface {
        val promise = Promise()
        // This is registered before any result can be set, so the overlay is hidden on success, on
        // form errors and on request failure alike.
        promise.addCallBack { hideLoadingOverlay() }
        // Without a password set, an empty one is sent along
        val password: String? = if (isPasswordSet) containerPassword?.text else ""
        val me = UserMeInputDto().apply {
            this@apply.email = containerEmail?.text
            this@apply.password = password
        }
        showLoadingOverlay()
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiMeRepository.update(me, ApiResultHandler.createForm({ data: UserMeDto?, errors: ApiFormError? ->
                runOnUiThread {
                    // Success needs both data and no errors. Data that arrives with errors still
                    // counts as failure: the errors are shown and the screen stays open.
                    val isSuccess = data != null && errors == null
                    errors?.also { setErrorMessages(it) }

                    promise.setResult(isSuccess)
                    if (isSuccess) {
                        context?.let {
                            Notification.create(
                                it,
                                message = resources.getString(R.string.email_changed)
                            ).show()
                        }
                        // Refreshes the user shown elsewhere in the activity and drops old field
                        // errors before the screen closes.
                        stackActivity.globalLayoutHandler.updateUser()
                        clearCurrentErrorMessages()
                        finish()
                    }
                }
            }, { message: String, code: Int ->
                runOnUiThread {
                    // This is a request-level failure rather than a form error. It opens an error
                    // screen titled with the code, for example "Error code 500".
                    showErrorFragment("Error code $code", message)
                    promise.setResult(false)
                }
            }))
        }
        return promise
    }

    override fun getActionBarText(): String {
        return getString(R.string.email)
    }

    override fun getScreenName(): String = FRAGMENT_ID

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        // Any successful result closes the screen, whatever the requestId.
        if (success) finish()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSettingsEmailBinding {
        return FragmentSettingsEmailBinding.inflate(inflater, container, attachToParent)
    }

}
