/*
 * Comment input that refers to its event request by Int, not object.
 */
package org.renverel.cineamoMp.api.models.eventRequestComment

import kotlinx.serialization.Serializable

@Serializable
class EventRequestCommentInputDto {
    var id: Int? = null
    var eventRequest: Int? = null
    var text: String? = null
}
