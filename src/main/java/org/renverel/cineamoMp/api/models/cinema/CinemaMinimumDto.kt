/*
 * Carries only a cinema's id, name and slug.
 */
package org.renverel.cineamoMp.api.models.cinema

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CinemaMinimumDto {
    /**
     * Keys missing from the input leave these read-only values null.
     */
    @SerialName("id")
     val id: Int? = null
    @SerialName("name")
     val name: String? = null
    @SerialName("slug")
     val slug: String? = null
}
