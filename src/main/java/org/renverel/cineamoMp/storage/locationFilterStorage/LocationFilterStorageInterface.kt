/*
 * Declares the nearby-program filter settings: an enabled flag, an optional precision, a
 * whole-number distance, an optional position and a reset.
 */
package org.renverel.cineamoMp.storage.locationFilterStorage

import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision

interface LocationFilterStorageInterface {
    fun getIsProgramNearbyEnabled(): Boolean

    fun setIsProgramNearbyEnabled(isEnabled: Boolean)

    var isProgramNearbyEnabled: Boolean

    var locationPrecision: LocationPrecision?

    val programNearbyDistance: Int

    /**
     * When no default is given, defaultValue is 0.
     */
    fun getProgramNearbyDistance(defaultValue: Int = 0): Int

    fun setProgramNearbyDistance(distance: Int)

    var programNearbyPosition: Position?

    fun clearData()
}
