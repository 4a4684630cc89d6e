/*
 * Declares per-context first-time flags, a nullable public IP and a reset.
 */
package org.renverel.cineamoMp.storage.miscStorage

interface MiscStorageInterface {
    fun getIsFirstTime(contextId: String): Boolean

    fun setIsFirstTime(contextId: String, isFirstTime: Boolean)

    var publicIp: String?

    fun clearData()
}
