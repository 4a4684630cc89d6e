package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

/**
 * Third party resources
 * @property moviePilot MoviePilot resources
 */
@Serializable
class ThirdPartyDto {
    /**
     * Stays null when the response omits this key.
     */
    var moviePilot: MoviePilotDto? = null
}
