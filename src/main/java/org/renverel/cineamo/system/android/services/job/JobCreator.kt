/*
 * Gives the job library a new job instance for each known tag; only the notification tag is
 * handled.
 */
package org.renverel.cineamo.system.android.services.job

import com.evernote.android.job.Job

class JobCreator : com.evernote.android.job.JobCreator{

    override fun create(tag: String): Job? {
        return when (tag) {
            NotificationJob.TAG -> NotificationJob()
            else -> null
        }
    }

}
