/*
 * Mutable serializable recommendation record; each field defaults to null when its key is absent
 * from the decoded JSON.
 */
package org.renverel.cineamoMp.api.models.cinemaMovieRecommendation

import kotlinx.serialization.Serializable

@Serializable
class CinemaMovieRecommendationDto {
    var id: Int? = null
    var createdDatetime: String? = null
    var _embedded: CinemaMovieRecommendationDtoEmbedded? = null
}
