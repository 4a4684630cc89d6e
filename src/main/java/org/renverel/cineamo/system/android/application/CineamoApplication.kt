/*
 * Sets up process-wide services before any activity or service runs. Multidex support is installed
 * as soon as the base context is attached. onCreate then registers the app's JobCreator with the
 * JobManager and initializes Bridge.
 */
package org.renverel.cineamo.system.android.application

import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.evernote.android.job.JobManager
import com.evernote.android.state.StateSaver
import com.livefront.bridge.Bridge
import com.livefront.bridge.SavedStateHandler
import org.renverel.cineamo.system.android.services.job.JobCreator

public open class CineamoApplication : MultiDexApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        JobManager.create(this).addJobCreator(JobCreator())
        // Bridge saves and restores state through this handler, which passes both calls straight
        // to StateSaver, including a null restore bundle.
        Bridge.initialize(
            applicationContext,
            object : SavedStateHandler {
                override fun saveInstanceState(target: Any, state: Bundle) {
                    StateSaver.saveInstanceState(target, state)
                }

                override fun restoreInstanceState(target: Any, state: Bundle?) {
                    StateSaver.restoreInstanceState(target, state)
                }
            }
                                      )
    }
}
