/*
 * Serializable wrapper for a list of cinema movie recommendations.
 */
package org.renverel.cineamoMp.api.models.cinemaMovieRecommendation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CinemaMovieRecommendationList {
    /**
     * Maps the hyphenated JSON key; stays null when absent.
     */
    @SerialName("cinema-movie-recommendations")
    var cinemaMovieRecommendations: List<CinemaMovieRecommendationDto>? = null
}
