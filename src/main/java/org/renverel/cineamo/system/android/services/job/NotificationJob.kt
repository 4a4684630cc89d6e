/*
 * Runs a scheduled notification. It reads a Notification and its id from the job's transient
 * extras under "notification" and "unique_id", then shows it through the app's notification class.
 */
package org.renverel.cineamo.system.android.services.job

import android.app.Notification
import com.evernote.android.job.Job

class NotificationJob : Job(){

    companion object {
        const val TAG = "notificationJob"
    }

    /**
     * A missing notification fails the job. A missing id reads as Bundle's default of 0.
     */
    override fun onRunJob(params: Params): Result {
        println("job started!!!!")
        val bundle = params.transientExtras
        val notification : Notification? = bundle.getParcelable("notification")
        val id : Int = bundle.getInt("unique_id")

        if(notification == null)
            return Result.FAILURE

        val notificationService = org.renverel.cineamo.system.android.Notification()
        notificationService.showNotification(context,id,notification)

        return Result.SUCCESS
    }
}
