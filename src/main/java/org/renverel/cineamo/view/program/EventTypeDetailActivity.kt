package org.renverel.cineamo.view.program

import android.content.Intent

import java.text.SimpleDateFormat
import java.util.Locale

import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.others.DeeplinkLauncherActivity

class EventTypeDetailActivity : DeeplinkLauncherActivity() {

    private lateinit var eventTypeId: String
    private lateinit var cinemaId: String
    private var eventDateTimestamp: Long = 0

    private fun getEventIdAndDateFromIntent() {
        val uri = intent.data
        val path = uri?.path ?: ""
        val parts = path.split('/')
        val detailIndex = parts.indexOf("detail")
        // The path must look like .../<cinemaId>/events/detail/<yyyy-MM-dd>/<id>. If "detail" is
        // missing, indexOf gives -1 and the cinema read throws. A path that is too short throws
        // here, and beforeActivityStart catches it.
        eventTypeId = parts[detailIndex + 2]
        cinemaId = parts[detailIndex - 2]

        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val dateParsed = dateFormat.parse(parts[detailIndex + 1])
            // A date that is missing or does not parse is swallowed, which leaves the timestamp at
            // 0.
            eventDateTimestamp = dateParsed?.time ?: 0
        } catch (ex: Exception) {
            // Do nothing
        }
    }

    override fun beforeActivityStart(intent: Intent) {
        val parameter = FragmentIntent()

        try {
            getEventIdAndDateFromIntent()
            parameter.fragmentId = EventTypeDetailFragment.FRAGMENT_ID
            parameter.setParameter(EventTypeDetailFragment.EVENT_TYPE_ID, eventTypeId.toInt())
            parameter.setParameter(EventTypeDetailFragment.CINEMA_ID, cinemaId)
            parameter.setParameter(EventTypeDetailFragment.DATE_TIMESTAMP, eventDateTimestamp)
            intent.putExtra("parameter", parameter)
        } catch (e: Exception) {
            // Something went wrong. Load show time list fragment as default
            parameter.fragmentId = "show_time_list"
            intent.putExtra("parameter", parameter)
        }
    }
}
