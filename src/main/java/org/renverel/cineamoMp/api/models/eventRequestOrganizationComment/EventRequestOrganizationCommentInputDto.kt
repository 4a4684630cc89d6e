/*
 * Serializable comment input that refers to its event request by an integer id, not an object.
 */
package org.renverel.cineamoMp.api.models.eventRequestOrganizationComment

import kotlinx.serialization.Serializable

@Serializable
class EventRequestOrganizationCommentInputDto {
    var id: Int? = null
    var eventRequest: Int? = null
    var text: String? = null
}
