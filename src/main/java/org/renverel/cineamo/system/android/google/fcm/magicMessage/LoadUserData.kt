/*
 * handles the magic message that clears the stored user and runs app initialization again. execute
 * saves the context and removes the user. once the initializer is ready, it registers the
 * initializer as result listener, shows a toast, and starts reinitialization with this object as
 * listener. the listener methods below read the context saved by execute, so execute has to run
 * before any of them.
 */
package org.renverel.cineamo.system.android.google.fcm.magicMessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.model.init.ActivityResultGatewayInterface
import org.renverel.cineamo.model.init.CineamoInitializer
import org.renverel.cineamo.system.android.google.fcm.MagicMessageHandlerInterface
import org.renverel.cineamo.system.android.google.fcm.exception.MissingContextException
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.init.InitializeStackActivity
import org.renverel.cineamo.view.util.InitializationListener

/**
 * the magic message handler class that resets the user, reloads the user data
 * and reinitializes the app
 */
class LoadUserData : MagicMessageHandlerInterface, InitializationListener {
    /**
     * set only by execute; openInitView, startActivity and notifyInitializationComplete throw
     * MissingContextException while it is still null.
     */
    var context: Context? = null

    companion object {
        /**
         * MagicMessageHandlerMapper compares incoming message ids against this value to pick this
         * handler.
         */
        const val MAGIC_ID: String = "Cineamo\\Google\\MagicMessage\\UserLoadData"
    }

    override var activityResultListener: ActivityResultGatewayInterface? = null

    override fun execute(context: Context) {
        this.context = context
        (ApplicationController.getInstance(context).dataService).user = null
        val init = CineamoInitializer.getInstance(ApplicationController.getInstance(context))

        // this lambda is passed to waitForReady instead of being run directly, so reinitialization
        // starts only after the initializer reports it is ready.
        val launchView: () -> Unit = {
            this.activityResultListener = init

            ApplicationController.getInstance(context).showToast("Registrieren und aktivieren erfolgreich! Benutzerdaten werden neu geladen...", Toast.LENGTH_LONG)

            init.reinitApp(this)
        }

        init.waitForReady(launchView)
    }

    @Throws(MissingContextException::class)
    override fun openInitView() {
        this.context ?: throw MissingContextException("missing context for intent")

        val intent = Intent(this.context!!, InitializeStackActivity::class.java)

        if (ApplicationController.getInstance(context!!).dataService.isUserSet()) {
            // skip user registration view; present only cinema selection view
            intent.putExtra("parameter", FragmentIntent("select_cinema"))
        }

        // the stored context need not be an activity, and starting an activity from a non-activity
        // context requires the new task flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        this.context!!.startActivity(intent)
    }

    @Throws(MissingContextException::class)
    override fun startActivity(intent: Intent) {
        this.context ?: throw MissingContextException("missing context for intent")

        context!!.startActivity(intent)
    }

    override fun startActivityForResultByListener(intent: Intent, requestCode: Int, bundle: Bundle?) {
        throw NotImplementedError("should not be called")
    }

    override fun notifyInitializationComplete() {
        this.context ?: throw MissingContextException("missing context for intent")

        val appController = ApplicationController.getInstance(context!!)

        val act = appController.currentActivity
        // only a MainActivity that is current gets reloaded; any other current activity is left as
        // it is.
        if (act is MainActivity) {
            act.reloadAfterReInit()
        }
    }

    /**
     * the error is only logged with its code and message; nothing is shown to the user.
     */
    override fun processError(message: String, code: Int) {
        val errorMessage = "error while loading user data: $code : $message "

        ApplicationController.getInstance(context!!).logger.logError(LoadUserData::class, errorMessage)
    }
}
