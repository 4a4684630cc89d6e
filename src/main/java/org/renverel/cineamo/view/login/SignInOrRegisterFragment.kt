/*
 * Serves as the entry screen offering three paths: logging in, registering, or continuing as a
 * guest. Log in opens LoginFragment by its id. Register opens the registration wizard with a
 * result request, and onFragmentResult opens cinema selection when the wizard reports
 * register_success. Continuing as a guest first clears all stored data. It then creates a guest
 * user and logs in with that guest's access token through applicationController.processLogin.
 */
package org.renverel.cineamo.view.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.buttons.ButtonCyanOutlined
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly
import org.renverel.cineamo.databinding.FragmentSigninOrRegisterBinding
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.util.helper.UserHelper

class SignInOrRegisterFragment() :
    AbstractFragment<FragmentSigninOrRegisterBinding>() {

    // MARK: - Properties
    private val loginScreenButtonRegister: ButtonCyanFilled?
        get() = _binding?.loginScreenButtonRegister

    private val loginScreenButtonLogin: ButtonCyanOutlined?
        get() = _binding?.loginScreenButtonLogin

    private val loginScreenButtonContinueWithoutRegister: ButtonTextOnly?
        get() = _binding?.loginScreenButtonContinueWithoutRegister

    override fun getFragmentId() = FRAGMENT_ID


    // MARK: - Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId : String) {
        throw NotImplementedError("this should not be called!")
    }


    /**
     * Each listener is attached only when its bound view exists, so a detached binding leaves the
     * buttons unwired.
     */
    override fun initReAttach() {
        if (this.loginScreenButtonLogin != null) {
            this.loginScreenButtonLogin!!.setOnClickListener { this.login() }
        }

        if (this.loginScreenButtonRegister != null) {
            this.loginScreenButtonRegister!!.setOnClickListenerSpecial {
                // Opening with a result routes the wizard's outcome back to onFragmentResult under
                // FRAGMENT_RESULT_CALL_BACK_ID, with this fragment as the receiver.
                this.openFragmentWithResult(
                    FragmentIntent(
                        "registration_wizard"
                    ), FRAGMENT_RESULT_CALL_BACK_ID, this
                )
            }
        }

        if (this.loginScreenButtonContinueWithoutRegister != null) {
            this.loginScreenButtonContinueWithoutRegister!!.setOnClickListenerSpecial {
                // The overlay and guest creation start only inside clearAllStoredData's completion
                // callback, so stored data is gone before a guest session begins.
                this.applicationController.clearAllStoredData({
                    this.showLoadingOverlay()
                    UserHelper.createGuestUser(applicationController.apiGuestRepository, { guestInfoResonse, _ ->
                        if (guestInfoResonse != null) {
                            val accessToken = guestInfoResonse.accessToken
                            if (accessToken != null) {
                                // A token response is built holding just the guest access token
                                // and passed into the same login processing used for account
                                // logins.
                                this.applicationController.processLogin(OAuthAccessTokenResponse().apply {
                                    this.accessToken = accessToken
                                }, { runOnUiThread {
                                    this.hideLoadingOverlay()
                                } }, { message, responseCode -> runOnUiThread {
                                    this.failure(message, responseCode)
                                } })
                            } else {
                                // A guest response without a token only hides the overlay, so the
                                // user stays on this screen and no error is reported.
                                runOnUiThread { this.hideLoadingOverlay() }
                            }
                        } else {
                            runOnUiThread { this.hideLoadingOverlay() }
                        }
                    }, { message, responseCode ->
                        this.failure(message, responseCode)
                    })
                })
            }
        }
    }

    // MARK: - Callback
    override fun onFragmentResult(requestId: Int, resultIntent: ResultIntent?) {
        super.onFragmentResult(requestId, resultIntent)

        // Other request ids and null results are ignored. A missing register_success flag defaults
        // to false, so nothing opens.
        if (requestId == FRAGMENT_RESULT_CALL_BACK_ID && resultIntent != null) {
            if (resultIntent.getBooleanParameter("register_success", false)) {
                this.openFragment("select_cinema")
            }
        }
    }

    // MARK: - Actions
    private fun login() {
        this.openFragment(FragmentIntent(LoginFragment.FRAGMENT_ID, false))
    }

    // MARK: - Companion
    companion object {
        const val FRAGMENT_ID = "select_account"
        /**
         * This request id must match the id passed to openFragmentWithResult for the registration
         * wizard.
         */
        private const val FRAGMENT_RESULT_CALL_BACK_ID = 0

        @JvmStatic
        fun newInstance() = SignInOrRegisterFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getScreenName(): String {
        return "select_account"
    }

    override fun init() {

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSigninOrRegisterBinding {
        return FragmentSigninOrRegisterBinding.inflate(layoutInflater, container, attachToParent)
    }
}
