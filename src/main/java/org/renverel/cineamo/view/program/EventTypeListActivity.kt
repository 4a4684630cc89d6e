/*
 * Opens the show time list from a deep link by storing a fragment intent in the launching intent
 * before the activity starts.
 */
package org.renverel.cineamo.view.program

import android.content.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

/**
 * Deep link entry point that opens the show time list.
 */
class EventTypeListActivity : DeeplinkLauncherActivity() {

    private fun getRequestIdFromIntent() {
        intent.data?.let {
            val path = it.path
        }
    }

    /**
     * The show_time_list fragment intent is put under the parameter extra of the passed intent.
     */
    override fun beforeActivityStart(intent: Intent) {
        val fragmentIntent = FragmentIntent()

        fragmentIntent.fragmentId = "show_time_list"

        intent.putExtra(
            "parameter",
            fragmentIntent
        )
    }
}
