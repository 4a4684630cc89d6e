/*
 * Holds cinema opening hours decoded by kotlinx.serialization from the JSON key
 * cinema-opening-hours; the list stays null when that key is missing.
 */
package org.renverel.cineamoMp.api.models.cinemaOpeningHour

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CinemaOpeningHourList {
    constructor()
    @SerialName("cinema-opening-hours")
    var cinemaOpeningHours: List<CinemaOpeningHourDto>? = null
}
