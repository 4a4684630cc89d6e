/*
 * Holds the optional cinema summary embedded in a cinema configuration, decoded with
 * kotlinx.serialization.
 */
package org.renverel.cineamoMp.api.models.cinemaConfiguration

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaMinimumDto

@Serializable
class CinemaConfigurationDtoEmbedded {
    val cinema: CinemaMinimumDto? = null
}
