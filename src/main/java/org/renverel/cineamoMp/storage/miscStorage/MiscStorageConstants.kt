/*
 * Storage keys for the help-overlay map and the public IP.
 */
package org.renverel.cineamoMp.storage.miscStorage

internal class MiscStorageConstants {
    companion object {
        const val HELP_OVERLAYS = "help_overlays"
        const val PUBLIC_IP = "public_ip"
    }
}
