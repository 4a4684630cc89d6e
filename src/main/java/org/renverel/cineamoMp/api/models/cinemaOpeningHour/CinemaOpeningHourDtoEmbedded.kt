/*
 * Holds the cinema embedded in an opening-hour entry; null when the key is missing.
 */
package org.renverel.cineamoMp.api.models.cinemaOpeningHour

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaMinimumDto

@Serializable
class CinemaOpeningHourDtoEmbedded {
    var cinema: CinemaMinimumDto? = null
}
