/*
 * Opens the talk list from a deep link. Before the activity starts, it puts a FragmentIntent under
 * the "parameter" extra with its fragmentId set to TalkListTabbedFragment.FRAGMENT_ID.
 */
package org.renverel.cineamo.view.talk

import android.content.Intent
import android.net.Uri
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class TalkListTabbedActivity : DeeplinkLauncherActivity() {

    override fun beforeActivityStart(intent: Intent) {
        intent.putExtra(
            "parameter", FragmentIntent().apply {
                fragmentId = TalkListTabbedFragment.FRAGMENT_ID
            }
        )
    }

    private fun getRequestIdFromIntent() {
        val data: Uri? = intent.data
        if (data != null) {
            data.path
        }

    }
}
