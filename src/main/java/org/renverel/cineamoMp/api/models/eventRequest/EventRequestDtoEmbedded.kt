/*
 * Groups the user, cinema, cinema room and content objects tied to an event request as nullable,
 * mutable fields.
 */
package org.renverel.cineamoMp.api.models.eventRequest

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomDto
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.user.UserDto

/**
 * Each field defaults to null, so decoding still succeeds when its key is missing.
 */
@Serializable
class EventRequestDtoEmbedded {
    var user: UserDto? = null
    var cinema: CinemaDto? = null
    var cinemaRoom: CinemaRoomDto? = null
    var content: ContentDto? = null
}
