package org.renverel.cineamo.view.profile

import android.content.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

/**
 * init Activity with user module
 */
class ProfileActivity : DeeplinkLauncherActivity() {

    lateinit var userId: String

    private fun getUserIdFromIntent() {
        val path = intent.data?.path.orEmpty()
        // For example, "/de/user/42" splits into ["", "de", "user", "42"].
        val pathContent: MutableList<String> = path.split('/').toMutableList()
        // the user id is the path segment following "user"
        userId = pathContent[pathContent.indexOf("user") + 1]
    }

    override fun beforeActivityStart(intent: Intent) {
        val fragmentIntent: FragmentIntent = FragmentIntent()

        // Any failure while reading the id opens the show time list instead of the profile.
        try {
            // get user id from intent and open profile page with that user id
            getUserIdFromIntent()
            fragmentIntent.fragmentId = "profile"
            fragmentIntent.setParameter("person_data_id", userId.toInt())
            intent.putExtra("parameter", fragmentIntent)
        } catch (e: Exception) {
            // user id not found
            // open app with different module
            fragmentIntent.fragmentId = "show_time_list"
            intent.putExtra("parameter", fragmentIntent)
        }
    }
}
