/*
 * Keeps the device id as plain text in one cache file, replacing it on each store.
 */
package org.renverel.cineamoMp.storage

import java.io.File

class DeviceIdStorage constructor(location: File) : Storage(location), DeviceIdStorageInterface {
    companion object {
        const val DEVICE_ID = "_deviceId"
    }

    override fun store(deviceId: String) {
        super.store(DEVICE_ID, deviceId, false)
    }

    /**
     * Returns an empty string, not null, when no id was stored.
     */
    override fun load(): String {
        return super.load(DEVICE_ID)
    }

    override fun hasDeviceId(): Boolean {
        return exists(DEVICE_ID)
    }

    override fun delete() {
        super.remove(DEVICE_ID)
    }
}
