/*
 * Opens the private request details fragment from a deep link. The unique id taken from the path
 * is passed on as the "unique_id" parameter.
 */
package org.renverel.cineamo.view.request.single

import android.content.Intent
import android.os.Bundle
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.loading.InitialisationCompleteListener
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class RequestDetailsPrivateActivity : DeeplinkLauncherActivity(), InitialisationCompleteListener {
    lateinit var uniqueId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so the listener is already set when the base class's
        // onCreate runs.
        initializationCompleteListener = this
        super<DeeplinkLauncherActivity>.onCreate(savedInstanceState)
    }

    protected fun getUniqueIdFromIntent() {
        val deepLinkUrl = intent.data
        val url = deepLinkUrl?.path

        // The first 28 characters, the length of "/de/request/display-private/", are skipped
        // without checking what they say. So "/de/request/display-private/abc" gives "abc", and a
        // null path gives an empty id.
        val uniqueId = url?.substring(("/de/" + "request/display-private/%s".format("")).length) ?: ""
        this.uniqueId = uniqueId
    }

    override fun beforeActivityStart(intent: Intent) {
        getUniqueIdFromIntent()

        val intentParameter = FragmentIntent()
        intentParameter.fragmentId = "request_details_private"
        intentParameter.setParameter("unique_id", uniqueId)
        intent.putExtra("parameter", intentParameter)
    }
}
