/*
 * Serializable holder for a talk's nested cinema and user, each left null when missing from
 * decoded input.
 */
package org.renverel.cineamoMp.api.models.talk

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class TalkDtoEmbedded {
    var cinema: CinemaDto? = null
    var user: UserDto? = null
}
