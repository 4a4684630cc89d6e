/*
 * Reports the client type. The companion getter always returns Android.
 */
package org.renverel.cineamoMp.system

import org.renverel.cineamoMp.constants.ClientConstants

internal class Client constructor() {
    companion object {
        val client: ClientConstants.Client
            get() = ClientConstants.Client.Android
    }
}
