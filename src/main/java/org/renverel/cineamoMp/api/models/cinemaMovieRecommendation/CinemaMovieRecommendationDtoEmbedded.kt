/*
 * Carries the movie list entry and full cinema embedded in a recommendation; either stays null
 * when the decoded JSON omits that key.
 */
package org.renverel.cineamoMp.api.models.cinemaMovieRecommendation

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.movie.MovieForListDto

@Serializable
open class CinemaMovieRecommendationDtoEmbedded {
    var cineamoMovie: MovieForListDto? = null
    var cinema: CinemaDto? = null
}
