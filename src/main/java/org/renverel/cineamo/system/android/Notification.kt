/*
 * Builds notifications on the "cinema_channel" channel and either posts them at once or hands them
 * to a job scheduled for a given date. Both paths share one builder that downloads optional logo
 * and image URLs into bitmaps. Immediate posting creates the channel on Android O and later if it
 * is missing. Scheduled notifications travel inside a Bundle under the companion's keys.
 */
package org.renverel.cineamo.system.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import java.net.URL
import java.util.Date

import org.renverel.cineamo.R
import org.renverel.cineamo.system.android.services.job.JobHelper

class Notification {
    /**
     * Bundle keys under which scheduleNotification stores the built notification and its id for
     * the scheduled job.
     */
    companion object {
        public const val PARAMETER_NOTIFICATION = "notification"
        public const val PARAMETER_UNIQUE_ID = "unique_id"
    }

    protected fun buildNotificationBuilder(
        context: Context,
        title: String,
        text: String,
        logo: String?,
        image : String?,
        intent: PendingIntent? = null
    ) : NotificationCompat.Builder {
        val notification: NotificationCompat.Builder =
            NotificationCompat.Builder(context.applicationContext, "cinema_channel")
                .setSmallIcon(R.drawable.ic_cineamo_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(intent)
                .setAutoCancel(true) // Automatically remove the notification once clicked
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))

        // Both downloads block the calling thread; a missing or failed download yields null, which
        // the branches below handle.
        val logoBitmap = urlToBitmap(logo)
        val imageBitmap = urlToBitmap(image)

        if(logoBitmap != null) {
            notification.setLargeIcon(logoBitmap)
        } else {
            notification.setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_cineamo_notification
                )
            )
        }

        // A picture replaces the big-text style set above, so the expanded view shows the image
        // instead of the full text.
        if(imageBitmap != null) {
            notification.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(imageBitmap)
            )
        }

        return notification
    }

    private fun urlToBitmap(url: String?): Bitmap? {
        // Null or empty URLs return before any network access.
        if(url.isNullOrEmpty()) return null
        // Parsing, opening and decoding are all guarded, so any failure returns null.
        try {
            val logoUrl = URL(url)
            return logoUrl.openStream().use { BitmapFactory.decodeStream(it) }
        } catch(e: Exception) {
            return null
        }
    }

    fun spawnNotification(
        context: Context,
        title: String,
        text: String,
        logo: String?,
        image : String?,
        intent: PendingIntent? = null
    ) {
        val notification = this.buildNotificationBuilder(
            context,
            title,
            text,
            logo,
            image,
            intent
        )

        // Mixing content with the current time means repeated identical notifications normally get
        // different ids and do not replace each other, though hash collisions stay possible.
        val id = (title + text + System.currentTimeMillis()).hashCode()
        this.showNotification(
            context,
            id,
            notification.build()
        )
    }

    fun showNotification(
        context: Context,
        notificationId: Int,
        notification: android.app.Notification
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created only when missing, under the same id the builder targets; on
        // Android O and later a notification needs a registered channel to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("cinema_channel") == null) {
                val channel = NotificationChannel("cinema_channel", "Cineamo channel", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }

        }

        notificationManager.notify(
            notificationId,
            notification
        )

    }

    fun scheduleNotification(
        context: Context,
        title: String,
        text: String,
        logo: String?,
        image : String?,
        intent: PendingIntent? = null,
        date: Date
    ) {
        val notification = this.buildNotificationBuilder(
            context,
            title,
            text,
            logo,
            image,
            intent
        )

        // The notification, including its downloads, is built now and only posting is deferred;
        // the id is fixed at scheduling time, not at delivery.
        val bundle = Bundle()
        val id = (title + text + System.currentTimeMillis()).hashCode()
        bundle.putParcelable(PARAMETER_NOTIFICATION, notification.build())
        bundle.putInt(PARAMETER_UNIQUE_ID, id)

        // Passes "notificationJob", the date and the bundle to JobHelper; nothing is posted here.
        val helper = JobHelper(context)
        helper.scheduleExactJob(
            "notificationJob",
            date,
            null,
            bundle
        )
    }
}
