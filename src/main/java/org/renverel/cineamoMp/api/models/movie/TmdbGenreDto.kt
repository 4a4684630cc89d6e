/*
 * Serializable genre record with a numeric id that defaults to 0 when absent, and a nullable name.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TmdbGenreDto {
    @SerialName("id")
    var id: Int = 0

    @SerialName("name")
    var name: String? = null
}
