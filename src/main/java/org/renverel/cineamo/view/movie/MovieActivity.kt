package org.renverel.cineamo.view.movie

import android.content.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class MovieActivity : DeeplinkLauncherActivity() {

    lateinit var cineamoId: String
    var showRequestButton: Boolean = false


    /**
     * The id is the last path segment, so "/movie/123" gives "123". A missing path or a trailing
     * slash gives no id and throws an exception.
     */
    private fun getCineamoMovieIdFromIntent() {
        val path: String = intent.data?.path ?: ""
        cineamoId = path.split('/').last()
        require(cineamoId.isNotEmpty()) { "No movie id in the link" }
        showRequestButton = true
    }


    override fun beforeActivityStart(intent: Intent) {
        val parameter = FragmentIntent()

        // If anything throws, the intent opens the show time list with no movie id.
        try {
            getCineamoMovieIdFromIntent()
            parameter.fragmentId = "movie_detail"
            parameter.setParameter("cineamo_movie_id", cineamoId)
            intent.putExtra("parameter", parameter)
        } catch (e: Exception) {
            parameter.fragmentId = "show_time_list"
            intent.putExtra("parameter", parameter)
        }

    }
}
