/*
 * Gives implementers logging helpers that pass each call straight to the logger of the
 * applicationController they supply. The default methods keep no state of their own.
 */
package org.renverel.cineamo.view.android.fragment.stack

import kotlin.reflect.KClass
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface

interface ApplicationControllerAwareInterface {
    val applicationController: ApplicationController

    fun log(clazz: KClass<*>, message: String) {
        applicationController.logger.log(clazz, message)
    }

    fun logException(clazz: KClass<*>, throwable: Throwable) {
        applicationController.logger.logException(clazz, throwable)
    }

    /**
     * When the caller gives no code, -1 is passed on.
     */
    fun logError(clazz: KClass<*>, message: String, code: Int = -1) {
        applicationController.logger.logError(clazz, message, code)
    }

    /**
     * Returns the logger's delegate for viewTarget, a function taking a message and a code.
     */
    fun createFailureDelegate(viewTarget: FailureHelperInterface): (message: String, code: Int) -> Unit {
        return applicationController.logger.createFailureDelegate(viewTarget)
    }
}
