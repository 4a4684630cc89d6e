/*
 * Serializable record of one cinema opening-hour entry with its linked cinema.
 */
package org.renverel.cineamoMp.api.models.cinemaOpeningHour

import kotlinx.serialization.Serializable

@Serializable
class CinemaOpeningHourDto {
    /**
     * Numeric fields fall back to 0 when missing.
     */
    var id: Int = 0
    var dayOfWeek: Int = 0
    var startMinute: Int = 0
    var length: Int = 0
    var alternateEndDescription: String? = null
    var _embedded: CinemaOpeningHourDtoEmbedded? = null
}
