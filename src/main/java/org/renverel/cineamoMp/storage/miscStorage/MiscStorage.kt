/*
 * Keeps per-context first-time flags in one boolean map under a single key, and keeps the public
 * IP as a string. clearData removes both keys.
 */
package org.renverel.cineamoMp.storage.miscStorage

import org.renverel.cineamoMp.storage.StorageInterface

class MiscStorage(
    val storage: StorageInterface,
) : MiscStorageInterface {

    override fun getIsFirstTime(contextId: String): Boolean =
        storage
            .loadBoolMap(MiscStorageConstants.HELP_OVERLAYS)
            .getOrElse(contextId) { true }

    override fun setIsFirstTime(contextId: String, isFirstTime: Boolean) {
        storage.writeBoolMap(MiscStorageConstants.HELP_OVERLAYS, contextId, isFirstTime)
    }

    override var publicIp: String?
        get() = storage.loadString(MiscStorageConstants.PUBLIC_IP)
        set(value) {
            // A null value is written as an empty string, so a later read may return "" rather
            // than null.
            storage.writeString(MiscStorageConstants.PUBLIC_IP, value.orEmpty())
        }

    override fun clearData() {
        storage.delete(MiscStorageConstants.HELP_OVERLAYS)

        storage.delete(MiscStorageConstants.PUBLIC_IP)
    }
}
