/*
 * Groups the event request and user nested inside a comment DTO; both stay null when absent.
 */
package org.renverel.cineamoMp.api.models.eventRequestComment

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class EventRequestCommentDtoEmbedded {
    var eventRequest: EventRequestDto? = null
    var user: UserDto? = null
}
