/*
 * Serializable vote average, vote count and link, each defaulting to null when absent.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class MoviePilotDto {
    var voteAverage: Double? = null
    var voteCount: Int? = null
    var link: String? = null
}
