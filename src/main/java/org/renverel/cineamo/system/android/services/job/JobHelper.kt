/*
 * Wraps the job library's request builder to queue either a recurring job or a one-off job at a
 * set moment, each identified by a tag. Both return the id that schedule() gives back.
 */
package org.renverel.cineamo.system.android.services.job

import android.content.Context
import android.os.Bundle
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamoMp.util.helper.LoggerInterface

class JobHelper(val context : Context){



    val logger : LoggerInterface = ApplicationController.getInstance(context).logger

    /**
     * The defaults give a 4-hour period with a 1-hour flex window. setUpdateCurrent(true) makes a
     * new request replace a pending job with the same tag.
     */
    fun scheduleJob(tag:String,
                    extras : PersistableBundleCompat? = null,
                    intervall : Long = TimeUnit.HOURS.toMillis(4),
                    flex : Long = TimeUnit.HOURS.toMillis(1)) : Int {
        println("schedule job!")
        return JobRequest.Builder(tag)
            .setExtras(extras)
            .setPeriodic(intervall,flex)
            .setUpdateCurrent(true)
            .build()
            .schedule()
    }

    fun scheduleExactJob(tag : String,date : Date,extras: PersistableBundleCompat? = null,bundle : Bundle? = null): Int {
        println("schedule exact job!")
        // This is the delay in milliseconds from now, so a date 90 seconds ahead gives 90000.
        val executionAt = date.time - Date().time
        // Dates already past are not scheduled, and -1 is returned in place of a job id.
        if(executionAt < 0){
            logger.log(JobHelper::class, "time to schedule is lower than 0: $executionAt")
            return -1
        }
        // The bundle goes in as transient extras, which the library keeps in memory only, unlike
        // the persisted extras.
        return JobRequest.Builder(tag)
            .setExtras(extras)
            .setExact(executionAt)
            .setTransientExtras(bundle)
            .build()
            .schedule()
    }

}
