/*
 * Persists the nearby-program filter settings through a StorageInterface, with each setting under
 * its own fixed key: an enabled flag, a location precision, a distance and a position. The
 * property accessors for the flag and the distance call the same storage reads and writes as the
 * explicit get and set methods. The distance is stored as a float and rounded to an Int on every
 * read. clearData removes all four keys.
 */
package org.renverel.cineamoMp.storage.locationFilterStorage

import kotlin.math.roundToInt

import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision
import org.renverel.cineamoMp.storage.StorageInterface

class LocationFilterStorage(
    val storage: StorageInterface,
) : LocationFilterStorageInterface {
    override fun getIsProgramNearbyEnabled(): Boolean =
        storage.loadBool(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_IS_ENABLED)

    override fun setIsProgramNearbyEnabled(isEnabled: Boolean) {
        storage.writeBool(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_IS_ENABLED, isEnabled)
    }

    override var isProgramNearbyEnabled: Boolean
        get() = getIsProgramNearbyEnabled()
        set(value) = setIsProgramNearbyEnabled(value)

    /**
     * The precision is stored by its enum name. A missing value, an empty string or a name that
     * valueOf does not recognise all read back as null instead of throwing.
     */
    override var locationPrecision: LocationPrecision?
        get() =
            storage
                .loadString(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_PRECISION)
                ?.takeIf(String::isNotEmpty)
                ?.let {
                    try {
                        LocationPrecision.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                }
        set(value) {
            storage.writeString(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_PRECISION, value?.name)
        }

    /**
     * Rounds the stored float to the nearest Int, so a stored 12.6f reads as 13.
     */
    override val programNearbyDistance: Int
        get() =
            storage
                .loadFloat(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_DISTANCE)
                .roundToInt()

    /**
     * Passes defaultValue to loadFloat as a float and rounds the result back. For example, a
     * default of 10 goes in as 10.0f and comes out as 10.
     */
    override fun getProgramNearbyDistance(defaultValue: Int): Int =
        storage
            .loadFloat(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_DISTANCE, defaultValue.toFloat())
            .roundToInt()

    override fun setProgramNearbyDistance(distance: Int) {
        storage.writeFloat(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_DISTANCE, distance.toFloat())
    }

    override var programNearbyPosition: Position?
        get() = storage.loadPosition(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_POSITION)
        set(value) {
            storage.writePosition(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_POSITION, value)
        }

    /**
     * Deletes the same four keys that the accessors use, so later reads fall back to whatever the
     * storage returns for absent keys.
     */
    override fun clearData() {
        storage.delete(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_IS_ENABLED)
        storage.delete(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_PRECISION)
        storage.delete(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_DISTANCE)
        storage.delete(LocationFilterStorageConstants.LOCATION_FILTER_STORAGE_POSITION)
    }
}
