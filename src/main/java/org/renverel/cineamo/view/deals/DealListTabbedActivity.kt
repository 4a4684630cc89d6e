/*
 * A deep-link entry point that, before the target activity starts, puts a FragmentIntent for the
 * tabbed deal screen into the intent's parameter extra. It registers itself as the initialization
 * listener before the base onCreate runs.
 */
package org.renverel.cineamo.view.deals

import android.content.Intent
import android.os.Bundle

import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class DealListTabbedActivity : DeeplinkLauncherActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        initializationCompleteListener = this
        super.onCreate(savedInstanceState)
    }

    public override fun beforeActivityStart(intent: Intent) {
        val fragmentIntent = FragmentIntent()
        try {
            fragmentIntent.fragmentId = DealListTabbedFragment.FRAGMENT_ID
            intent.putExtra("parameter", fragmentIntent)
        } catch (ex: Exception) {
            fragmentIntent.fragmentId = "show_time_list"
            intent.putExtra("parameter", fragmentIntent)
        }
    }
}
