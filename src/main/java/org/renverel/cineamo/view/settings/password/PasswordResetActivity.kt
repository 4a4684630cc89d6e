/*
 * Deep-link entry point for password reset. It reads the "token" query parameter from the
 * activity's own intent data and stores a FragmentIntent for the password reset fragment, carrying
 * that token, in the outgoing intent under "parameter".
 */
package org.renverel.cineamo.view.settings.password

import android.content.Intent
import org.renverel.cineamo.view.android.activity.NoInitializationRequiredActivityInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class PasswordResetActivity : DeeplinkLauncherActivity(),
    NoInitializationRequiredActivityInterface {
    var token: String? = null

    protected fun getTokenFromIntent() {
        val data = intent.data
        this.token = data?.getQueryParameter("token")
    }

    override fun beforeActivityStart(intent: Intent) {
        val fragmentIntent = FragmentIntent()

        try {
            getTokenFromIntent()

            fragmentIntent.fragmentId = PasswordResetFragment.FRAGMENT_ID
            // A missing token is passed as an empty string; any exception here is swallowed,
            // leaving the intent without the extra.
            fragmentIntent.setParameter(PasswordResetFragment.TOKEN, this.token ?: "")
            intent.putExtra(
                "parameter",
                fragmentIntent
            )
        } catch (_: Exception) {
        }
    }
}
