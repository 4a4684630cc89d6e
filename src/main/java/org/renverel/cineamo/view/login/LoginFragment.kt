/*
 * Shows the login form on a screen that hides the bottom navigation and menu and titles the action
 * bar with the sign-in string. initReAttach wires the buttons. login reads both text fields, shows
 * the loading overlay and calls AuthClient on the IO dispatcher, then returns to the UI thread. A
 * token response goes to setContent, which hands it to applicationController.processLogin. A null
 * response hides the overlay and reports an error. Success refreshes the side menu and finishes
 * the activity; failure either routes to cinema selection or reports the message.
 */
package org.renverel.cineamo.view.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.buttons.IconButton
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentLoginBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.settings.ActivationMailInterface
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface
import org.renverel.cineamoMp.http.AuthClient

class LoginFragment : AbstractFragment<FragmentLoginBinding>(),
    BottomNavigationHiddenInterface, MenuHiddenInterface, ActionBarTextInterface,
    ActivationMailInterface {
    // Mark: - Properties
    private val loginScreenButtonLogin: ButtonCyanFilled?
        get() = _binding?.loginScreenButtonLogin

    private val buttonBack: IconButton?
        get() = _binding?.buttonBack

    private val buttonForgotPassword: TextView?
        get() = _binding?.buttonForgotPassword

    private val containerUsername: TextInputOnGradientBg?
        get() = _binding?.containerUsername

    private val containerPassword: TextInputOnGradientBg?
        get() = _binding?.containerPassword

    private val buttonSignIn: TextView?
        get() = _binding?.buttonSignIn

    override fun getFragmentId() = FRAGMENT_ID

    // MARK: - Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
        }
    }

    override fun initReAttach() {
        // login returns a promise that is settled only after the response has been handled on the
        // UI thread.
        if (this.loginScreenButtonLogin != null) {
            this.loginScreenButtonLogin!!.setOnClickListenerPromise({ login() })
        }

        // Back navigation is delegated to the hosting stack activity rather than handled here.
        this.buttonBack?.setOnClickListener { stackActivity.handleBack() }
        this.buttonForgotPassword?.setOnClickListener {
            // Password reset and registration are opened by fragment id string.
            this.openFragment("password_reset_request")
        }
        this.buttonSignIn?.setOnClickListener { this.openFragment("registration_wizard") }
    }

    // MARK: - Actions
    private fun login() : PromiseInterface {
        // A missing field is sent to authenticateUser as an empty string rather than stopping the
        // request.
        val username = this.containerUsername?.text ?: ""
        val password = this.containerPassword?.text ?: ""
        // The overlay shown here is hidden on every path: directly for a null response, or inside
        // the processLogin callbacks in setContent.
        showLoadingOverlay()

        val promise = Promise()
        // The network call runs on Dispatchers.IO within mainScope, and all view work is pushed
        // back through runOnUiThread.
        mainScope.launch(Dispatchers.IO) {
            val response = AuthClient().authenticateUser(username, password)
            runOnUiThread {
                if (response != null) {
                    setContent(response)
                } else {
                    hideLoadingOverlay()
                    processError("Login failed", -5)
                }
                // The promise is set to true whether or not login succeeded, so it marks
                // completion only, not the outcome.
                promise.setResult(true)
            }
        }
        return promise
    }

    // MARK: - Companion
    companion object {
        const val FRAGMENT_ID = "login"

        @JvmStatic
        fun newInstance() = LoginFragment().apply {
            // An empty Bundle is attached so onCreate's arguments check finds a non-null value.
            arguments = Bundle()
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId : String) {
        // nothing to do here
    }


    fun setContent(oAuthAccessTokenResponse: OAuthAccessTokenResponse) {
        // The callbacks come from the IO thread; views are touched only inside runOnUiThread.
        this.applicationController.processLogin(oAuthAccessTokenResponse, { runOnUiThread {
            this.hideLoadingOverlay()

            this.stackActivity.globalLayoutHandler.updateSideMenu()
            this.activity?.finish()
        } }, { message, responseCode -> runOnUiThread {
            this.hideLoadingOverlay()
            // 35001: the user has no cinema selected yet
            if (responseCode == 35001) {
                this.openFragment(
                    FragmentIntent(
                        "select_cinema"
                    )
                )
            } else {
                // Any other failure code goes through the shared failure handler with the server's
                // message.
                this.failure(message, responseCode)
            }
        } })
    }

    override fun getScreenName(): String {
        return "login"
    }

    override fun init() {

    }

    override fun getActionBarText(): String {
        return this.getString(R.string.sign_in)
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(layoutInflater, container, attachToParent)
    }
}
