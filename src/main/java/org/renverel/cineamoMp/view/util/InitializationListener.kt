/*
 * Callbacks to open an initialization view, report completion, or report an error message with a
 * code.
 */
package org.renverel.cineamoMp.view.util

import org.renverel.cineamo.system.android.google.fcm.exception.MissingContextException

interface InitializationListener {

    @Throws(MissingContextException::class)
    fun openInitView()

    fun notifyInitializationComplete()

    fun processError(message: String, code: Int)
}
