/*
 * Holds the storage keys for the four location filter settings. Renaming a value leaves any data
 * already saved under the old key unread.
 */
package org.renverel.cineamoMp.storage.locationFilterStorage

internal class LocationFilterStorageConstants {
    companion object {
        const val LOCATION_FILTER_STORAGE_IS_ENABLED = "location_filter_storage_is_enabled"
        const val LOCATION_FILTER_STORAGE_PRECISION = "location_filter_storage_precision"
        const val LOCATION_FILTER_STORAGE_DISTANCE = "location_filter_storage_distance"
        const val LOCATION_FILTER_STORAGE_POSITION = "location_filter_storage_position"
    }
}
