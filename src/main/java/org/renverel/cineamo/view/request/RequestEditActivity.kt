/*
 * A deep-link entry activity whose beforeActivityStart adds a FragmentIntent with fragmentId
 * request_edit to the given intent under the "parameter" extra.
 */
package org.renverel.cineamo.view.request

import android.content.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class RequestEditActivity: DeeplinkLauncherActivity() {
    override fun beforeActivityStart(intent: Intent) {
        intent.putExtra("parameter", FragmentIntent().apply { fragmentId = "request_edit" })
    }

    protected fun getMovieIdFromIntent() {
        val uri = intent.data

        if(uri != null) {
            val path = uri.path
        }
    }
}
