/*
 * Decodes a JSON object whose "cinemas" key holds a list of cinemas.
 */
package org.renverel.cineamoMp.api.models.cinema

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CinemaList {
    @SerialName("cinemas")
    var cinemas: List<CinemaDto>? = null
}
