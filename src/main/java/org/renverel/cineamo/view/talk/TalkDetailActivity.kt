/*
 * Opens a thread's detail screen from a deep link, taking the thread id from the path segment
 * after "detail"; any failure opens the showtime list instead.
 */
package org.renverel.cineamo.view.talk

import android.content.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class TalkDetailActivity : DeeplinkLauncherActivity() {
    lateinit var threadId: String

    private fun getThreadIdFromIntent() {
        val uri = intent.data
        val path = uri?.path ?: ""
        val pathParts = path.split('/')
        // E.g. "/talk/detail/42" gives "42"; without "detail", indexOf is -1, index 0 yields ""
        // and toInt throws, which reaches the fallback.
        threadId = pathParts[pathParts.indexOf("detail") + 1]
    }

    override fun beforeActivityStart(intent: Intent) {
        val fragmentIntent = FragmentIntent()

        try {
            getThreadIdFromIntent()

            fragmentIntent.fragmentId = "thread_detail"
            fragmentIntent.setParameter("thread_id", threadId.toInt())

            intent.putExtra("parameter", fragmentIntent)
        } catch(e: Exception) {
            fragmentIntent.fragmentId = "show_time_list"

            intent.putExtra("parameter", fragmentIntent)
        }
    }
}
