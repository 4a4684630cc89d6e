/*
 * Serializable holder for four optional related objects (cinema, movie list entry, content and
 * event request), each defaulting to null so that fields missing from the input decode without
 * error.
 */
package org.renverel.cineamoMp.api.models.showing

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.movie.MovieForListDto

@Serializable
class ShowingDtoEmbedded {
    var cinema: CinemaDto? = null
    var cineamoMovie: MovieForListDto? = null
    var content: ContentDto? = null
    var eventRequest: EventRequestDto? = null
}
