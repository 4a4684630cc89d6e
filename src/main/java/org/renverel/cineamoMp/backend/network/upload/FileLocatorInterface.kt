package org.renverel.cineamoMp.backend.network.upload

/**
 * gives the possibility to get local file path
 */
interface FileLocatorInterface {
    /**
     * returns the android composable uri as string
     */
    fun getUriAsString(): String
}
