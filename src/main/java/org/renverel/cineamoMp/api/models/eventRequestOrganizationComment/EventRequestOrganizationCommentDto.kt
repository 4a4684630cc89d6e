/*
 * Serializable model of an organization comment on an event request, with its linked records held
 * in _embedded.
 */
package org.renverel.cineamoMp.api.models.eventRequestOrganizationComment

import kotlinx.serialization.Serializable

@Serializable
class EventRequestOrganizationCommentDto {
    var id: Int? = null
    var text: String = ""
    var createdDatetime: String? = null
    var _embedded: EventRequestOrganizationCommentDtoEmbedded? = null
}
