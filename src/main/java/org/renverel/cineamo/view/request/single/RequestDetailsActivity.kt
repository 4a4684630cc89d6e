/*
 * Turns a request deep link into a fragment launch. It passes the id segment to the request
 * details screen, or falls back to the show time list when no id can be read.
 */
package org.renverel.cineamo.view.request.single

import android.content.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class RequestDetailsActivity : DeeplinkLauncherActivity() {

    private lateinit var requestId: String

    protected fun getRequestIdFromIntent() {
        val deepLinkUrl = intent.data
        val url = deepLinkUrl?.path ?: ""

        val urlParts = url.split('/')
        val requestIndex = urlParts.indexOf("request")
        // The path is split on '/', so "/de/request/42" gives ["", "de", "request", "42"], index
        // 2, and the id "42" at index 3. A path with no "request" segment fails here.
        require(requestIndex >= 0) { "Deep link path has no request segment" }
        requestId = urlParts[requestIndex + 1]

    }

    override fun beforeActivityStart(intent: Intent) {
        val intentParameter = FragmentIntent()

        try {
            getRequestIdFromIntent()
            intentParameter.fragmentId = RequestDetailsFragment.FRAGMENT_ID
            intentParameter.setParameter(RequestDetailsFragment.REQUEST_ID, requestId)
            intent.putExtra("parameter", intentParameter)
        } catch (ex: Exception) {
            intentParameter.fragmentId = "show_time_list"
            intent.putExtra("parameter", intentParameter)
        }
    }
}
