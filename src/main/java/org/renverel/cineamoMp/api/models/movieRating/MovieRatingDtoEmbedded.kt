/*
 * Serializable holder for the movie and user embedded with a rating; both are read-only and
 * default to null when absent.
 */
package org.renverel.cineamoMp.api.models.movieRating

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class MovieRatingDtoEmbedded {
    val cineamoMovie: MovieDto? = null
    val user: UserDto? = null
}
