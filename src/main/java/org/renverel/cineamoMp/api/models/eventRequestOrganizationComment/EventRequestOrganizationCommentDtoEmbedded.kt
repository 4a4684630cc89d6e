/*
 * Serializable container for the event request and user linked to a comment; both stay null unless
 * set.
 */
package org.renverel.cineamoMp.api.models.eventRequestOrganizationComment

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class EventRequestOrganizationCommentDtoEmbedded {
    var eventRequest: EventRequestDto? = null
    var user: UserDto? = null
}
