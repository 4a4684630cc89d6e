/*
 * Deep-link entry activity that stores the last path segment of the launching URI as the
 * activation token before the base activity's onCreate runs.
 */
package org.renverel.cineamo.view.register

import android.content.Intent
import android.os.Bundle

import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class ActivationActivity : DeeplinkLauncherActivity() {

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the token is already set when the base class starts.
        getActivationTokenFromIntent()
        super.onCreate(savedInstanceState)
    }

    protected fun getActivationTokenFromIntent() {
        val path = intent.data?.path
        val pathArray = path?.split("/")
        // For example, path "/activate/abc" splits into "", "activate" and "abc", giving "abc"; a
        // trailing slash gives "", and an intent without data gives null.
        val activationToken = pathArray?.lastOrNull()
        this.activationToken = activationToken
    }

    override fun beforeActivityStart(intent: Intent) {
    }
}
