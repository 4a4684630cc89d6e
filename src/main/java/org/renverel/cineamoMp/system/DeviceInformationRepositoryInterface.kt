package org.renverel.cineamoMp.system

/**
 * The [DeviceInformationRepositoryInterface] is an
 * interface between the platform-specific implementation
 * of getting information about the device, such as model and manufacturer.
 */
interface DeviceInformationRepositoryInterface {
    /**
     * An identifier of the device.
     */
    val id: String

    /**
     * The device name.
     */
    val device: String

    /**
     * The model of the device.
     */
    val model: String

    /**
     * The manufacturer of the device.
     */
    val manufacturer: String

    /**
     * A string that formats the [model] and [device] as `[model]--[device]`
     */
    val modelDevice: String
        get() = "$model--$device"

    /**
     * A string that formats the [id], [model] and [device] as `[id]--[model]--[device]`
     */
    val deviceId: String
        get() = "$id--$model--$device"
}
