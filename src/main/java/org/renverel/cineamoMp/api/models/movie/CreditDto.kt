/*
 * Serializable credits holder: an id plus cast and crew lists, each left null when its JSON key is
 * absent.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CreditDto {
    @SerialName("id") var id: Int? = null
    @SerialName("cast") var cast: List<CastDto>? = null
    @SerialName("crew") var crew: List<CrewDto>? = null
}
