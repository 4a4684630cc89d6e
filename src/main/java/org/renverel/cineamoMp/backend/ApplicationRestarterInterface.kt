/*
 * Restarts the application for the controller after logout or initialization.
 */
package org.renverel.cineamoMp.backend

interface ApplicationRestarterInterface {
    fun restartApplication(applicationController: ApplicationControllerInterface)
}
