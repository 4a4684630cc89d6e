package org.renverel.cineamoMp.system

import org.renverel.cineamoMp.constants.ClientConstants

/**
 * Android actual for Client. It always reports ClientConstants.Client.Android.
 */
internal actual class Client actual constructor() {
    actual companion object {
        actual val client: ClientConstants.Client
            get() = ClientConstants.Client.Android
    }
}
