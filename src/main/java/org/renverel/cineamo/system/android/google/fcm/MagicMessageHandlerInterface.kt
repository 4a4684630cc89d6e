package org.renverel.cineamo.system.android.google.fcm

import android.content.Context

/**
 * this interface is used to process input from magic messages
 */
interface MagicMessageHandlerInterface {
    /**
     * Runs the handler's action with the given Android context.
     */
    fun execute(context: Context)
}
