package org.renverel.cineamo.system.android.google.fcm

import org.renverel.cineamo.system.android.google.fcm.exception.MagicMessageNotFound
import org.renverel.cineamo.system.android.google.fcm.magicMessage.LoadUserData

/**
 * this class maps magic messages ID to their function implementation
 * return object must implement MagicMessageHandlerInterface
 */
class MagicMessageHandlerMapper {
    /**
     * Returns a new handler on each call; parameter is not read. Unknown ids throw
     * MagicMessageNotFound.
     */
    fun build(id: String, parameter: Map<String, String>): MagicMessageHandlerInterface {
        when (id) {
            LoadUserData.MAGIC_ID -> return LoadUserData()

            else -> throw MagicMessageNotFound("unknown magic id '$id'")
        }
    }
}
