/*
 * Exposes the running device's build constants from android.os.Build through the shared
 * device-information interface, reading each value afresh on every property access.
 */
package org.renverel.cineamo.system

import android.os.Build

import org.renverel.cineamoMp.system.DeviceInformationRepositoryInterface

class AndroidDeviceInformationRepository:DeviceInformationRepositoryInterface {
    override val manufacturer: String get() {
        return Build.MANUFACTURER
    }

    override val model: String get() {
        return Build.MODEL
    }

    override val id: String get() {
        return Build.ID
    }

    override val device: String get() {
        return Build.DEVICE
    }
}
