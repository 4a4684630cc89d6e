/*
 * Wraps an optional cinema configuration and is open so other serializable classes can extend it.
 */
package org.renverel.cineamoMp.api.models.cinema

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinemaConfiguration.CinemaConfigurationDto

@Serializable
open class CinemaDtoEmbedded {
    /**
     * The property stays null when the key is absent.
     */
    @SerialName("cinemaConfiguration")
    var cinemaConfiguration: CinemaConfigurationDto? = null
}
