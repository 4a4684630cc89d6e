package org.renverel.cineamo.system

import android.os.Build

import org.renverel.cineamoMp.system.DeviceInformationRepositoryInterface

/**
 * Returns android.os.Build fields unchanged; they are fixed for the device and never vary between
 * calls.
 */
class AndroidDeviceInformationRepository:DeviceInformationRepositoryInterface {
    override fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    override fun getModel(): String {
        return Build.MODEL
    }

    override fun getId(): String {
        return Build.ID
    }

    override fun getDevice(): String {
        return Build.DEVICE
    }
}
