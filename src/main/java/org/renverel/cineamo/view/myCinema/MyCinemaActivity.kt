/*
 * Chooses the screen for a my-cinema deep link before the activity starts. The path segment before
 * "my-cinema" becomes a numeric cinema id for the my-cinema fragment, and any failure falls back
 * to the showtime list.
 */
package org.renverel.cineamo.view.myCinema

import android.content.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class MyCinemaActivity : DeeplinkLauncherActivity() {
    lateinit var cinemaId: String

    private fun getCinemaIdFromIntent() {
        val url = intent.data?.path ?: ""
        val parts = url.split('/')
        // For "/c/42/my-cinema" the parts are ["", "c", "42", "my-cinema"], so index 2 gives "42".
        // Without "my-cinema", indexOf returns -1 and index -2 throws.
        cinemaId = parts[parts.indexOf("my-cinema") - 1]
    }

    override fun beforeActivityStart(intent: Intent) {
        val intentParam = FragmentIntent()
        try {
            getCinemaIdFromIntent()
            intentParam.fragmentId = "mycinema"
            intentParam.setParameter(MyCinemaFragment.CINEMA_ID, cinemaId.toInt())
            intent.putExtra("parameter", intentParam)
        } catch (e: Exception) {
            intentParam.fragmentId = "show_time_list"
            intent.putExtra("parameter", intentParam)
        }

    }
}
