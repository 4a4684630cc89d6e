/*
 * Holds event request comments for kotlinx.serialization to encode or decode.
 */
package org.renverel.cineamoMp.api.models.eventRequestComment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventRequestCommentList {
    /**
     * The hyphenated JSON key maps to the camelCase property, which stays null when the key is
     * missing.
     */
    @SerialName("event-request-comments")
    var eventRequestComments: List<EventRequestCommentDto>? = null
}
