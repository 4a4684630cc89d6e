/*
 * Serializable holder for a message's embedded user and cinema, both null unless set or present in
 * decoded data.
 */
package org.renverel.cineamoMp.api.models.message

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class MessageDtoEmbedded(){
    var user: UserDto? = null
    var cinema: CinemaDto? = null
}
