/*
 * Extends the shared initialization listener with hooks to start Android activities, with or
 * without a request code and extras, plus an optional gateway for activity results.
 */
package org.renverel.cineamo.view.util

import android.content.Intent
import android.os.Bundle
import org.renverel.cineamo.model.init.ActivityResultGatewayInterface
import org.renverel.cineamo.system.android.google.fcm.exception.MissingContextException

interface InitializationListener: org.renverel.cineamoMp.view.util.InitializationListener {
    var activityResultListener: ActivityResultGatewayInterface?

    @Throws(MissingContextException::class)
    fun startActivity(activityIntent: Intent)
    fun startActivityForResultByListener(activityIntent: Intent, requestCode: Int, extras: Bundle?)
}
