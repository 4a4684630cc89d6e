package org.renverel.cineamo.backend

import android.content.Context
import android.content.Intent

import org.renverel.cineamo.view.loading.LauncherLoadingActivity
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.backend.ApplicationRestarterInterface

/**
 * Restarts the app from its launch screen in a new task, dropping every open screen.
 */
class ApplicationRestarter(private val context: Context) : ApplicationRestarterInterface {
    override fun restartApplication(applicationController: ApplicationControllerInterface) {
        val intent = Intent(context, LauncherLoadingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }
}
