/*
 * Builds implicit Android intents that either hand plain text to the system share chooser or open
 * a calendar app's insert-event screen prefilled from a CalendarShare. The methods are default
 * bodies on an interface, so any implementing class gets them without writing code. None of them
 * keep state: each builds its intent from the arguments and starts it at once from the given
 * context.
 */
package org.renverel.cineamo.system.android.intent

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.util.Calendar
import java.util.Date
import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.getString

/**
 * Every method here has a body, so implementers inherit the behaviour and need override nothing.
 */
interface ShareHelper {

    /**
     * The constructor takes the fields every event needs; the three optional fields are set after
     * construction and are left out of the intent by shareEvent while null.
     */
    class CalendarShare(
        val startDate: Date,
        val durationInSeconds: Int,
        val title: String,
        val description: String = "",
    ) {
        var location: String? = null
        var email: String? = null
        var url: String? = null
    }


    /**
     * The subject falls back to "Cineamo" and the chooser title to the label_share string resource
     * when their arguments are null.
     */
    fun shareText(context: Context, text: String, subject: String? = null, shareLabel: String? = null) {

        val sharingIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_SUBJECT, subject ?: "Cineamo")
            type = "text/plain"
        }

        context.startActivity(
            Intent.createChooser(
                sharingIntent,
                shareLabel ?: getString(context, R.string.label_share)
            )
        )
    }

    /**
     * Builds the same intent as shareText; only the order of the putExtra calls differs, which has
     * no effect on the intent.
     */
    fun shareApp(context: Context, text: String, subject: String? = null, shareLabel: String? = null) {

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, subject ?: "Cineamo")
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        context.startActivity(Intent.createChooser(shareIntent, shareLabel ?: getString(context, R.string.label_share)))
    }


    fun shareEvent(context: Context, calendarShare: CalendarShare) {
        val startTimeCalendar = Calendar.getInstance().also {
            it.time = calendarShare.startDate
        }

        val startTimeInMillis = startTimeCalendar.timeInMillis

        // The end time is the start plus durationInSeconds through Calendar.add, so a duration of
        // 7200 gives an end two hours after the start.
        val endTimeCalendar = Calendar.getInstance().also {
            it.time = calendarShare.startDate
            it.add(Calendar.SECOND, calendarShare.durationInSeconds)
        }

        val endTimeInMillis = endTimeCalendar.timeInMillis

        // Unlike the text shares this intent is started directly, without a chooser, and the event
        // is always marked busy.
        val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeInMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeInMillis)
            .putExtra(CalendarContract.Events.TITLE, calendarShare.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, calendarShare.description)
            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)

        calendarShare.location?.also {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it)
        }

        calendarShare.url?.also {
            intent.putExtra(CalendarContract.Events.CUSTOM_APP_URI, it)
        }

        calendarShare.email?.also {
            intent.putExtra(Intent.EXTRA_EMAIL, it)
        }

        context.startActivity(intent)
    }

}
