/*
 * Names the three storage keys: the favorite cinema list, the active cinema id list and the
 * nearby-cinemas count.
 */
package org.renverel.cineamoMp.storage.cinemaStorage

class CinemaStorageConstants {
    companion object {
        const val CINEMA_STORAGE_FAVORITE_CINEMAS = "cinema_storage_favorite_cinemas"
        const val CINEMA_STORAGE_ACTIVE_CINEMA_IDS = "cinema_storage_active_cinema_ids"
        const val CINEMA_STORAGE_CINEMAS_NEARBY_COUNT = "cinema_storage_cinemas_nearby_count"
    }
}
