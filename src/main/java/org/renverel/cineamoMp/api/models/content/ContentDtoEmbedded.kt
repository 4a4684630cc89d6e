/*
 * Serializable holder for a movie and a cinema embedded in a content record; both default to null
 * when absent.
 */
package org.renverel.cineamoMp.api.models.content

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.movie.MovieDto

@Serializable
open class ContentDtoEmbedded {
    var cineamoMovie: MovieDto? = null
    var cinema: CinemaDto? = null
}
