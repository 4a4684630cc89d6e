/*
 * Contract to store, read, check and delete one device id.
 */
package org.renverel.cineamoMp.storage

interface DeviceIdStorageInterface {
    fun delete()
    fun hasDeviceId(): Boolean
    fun load(): String?
    fun store(deviceId: String)
}
