/*
 * Shows the account-activation screen with the bottom navigation hidden, and lets the user ask for
 * a new activation mail through the resendMail default method inherited from
 * ActivationMailInterface. When the screen is opened with a token parameter, onCreate sends that
 * token to the user repository's activate call together with a confidential client access token.
 * Once a user comes back, onCreate reloads the user data on the UI thread. The resend button is
 * wired in initReAttach, which sets it up only while a view binding exists.
 */
package org.renverel.cineamo.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.launch
import org.renverel.cineamo.system.android.google.fcm.magicMessage.LoadUserData
import org.renverel.cineamo.databinding.FragmentActivateAccountBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.http.AuthClient
import org.renverel.cineamoMp.system.deferred.DummyPromise

class ActivateAccountFragment :
    AbstractFragment<FragmentActivateAccountBinding>(),
    BottomNavigationHiddenInterface,
    ActivationMailInterface {

    companion object {
        const val FRAGMENT_ID = "activate_account"
        const val TOKEN = "token"

        @JvmStatic
        fun newInstance(): ActivateAccountFragment {
            val fragment = ActivateAccountFragment()

            // The arguments stay empty; onCreate reads the token from fragmentIntent, not from
            // this bundle.
            val args = Bundle()

            fragment.setArguments(args)
            return fragment
        }
    }

    override fun init() {}
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getScreenName(): String = FRAGMENT_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The in-app /client/activation link hands the mail's token in: it is sent as LoadingActivity
        // does, then the user is loaded again, which closes this screen (MainActivity.reloadAfterReInit).
        val token = fragmentIntent?.getStringParameter(TOKEN) ?: return
        coroutineScope.launch {
            applicationController.apiUserRepository.activate(
                AuthClient.getConfidentialClientAccessToken(),
                token,
                ApiResultHandler.createForm({ user, formError ->
                    if (formError != null) applicationController.logger.logError(this@ActivateAccountFragment::class, "activation token refused: $token")
                    // The form handler gets user and formError separately: a form error is only
                    // logged, and only a non-null user starts LoadUserData, posted through
                    // activity so that nothing runs while activity is null.
                    if (user != null) activity?.runOnUiThread { LoadUserData().execute(requireContext()) }
                }, { message, code ->
                    applicationController.logger.logError(this@ActivateAccountFragment::class, "activation failed: $message", code)
                })
            )
        }
    }

    override fun initReAttach() {
        // With a null binding no listener is set.
        _binding?.run {
            // The handler must return a promise: resendMail's promise when dataService holds a
            // user, otherwise the DummyPromise made just before.
            buttonResendMail?.setOnClickListenerPromise {
                val promise = DummyPromise()

                applicationController.dataService.user?.let { user ->
                    return@setOnClickListenerPromise resendMail(
                        stackActivity,
                        context,
                        user.id,
                        this@ActivateAccountFragment,
                        applicationController.logger
                    )
                }

                promise
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentActivateAccountBinding {
        return FragmentActivateAccountBinding.inflate(inflater, container, attachToParent)
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }
}
