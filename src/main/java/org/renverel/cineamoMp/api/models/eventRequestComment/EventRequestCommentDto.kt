/*
 * Serializable event request comment; only text has a non-null default, all other fields may be
 * null.
 */
package org.renverel.cineamoMp.api.models.eventRequestComment

import kotlinx.serialization.Serializable

@Serializable
class EventRequestCommentDto {
    var id: Int? = null
    var text: String = ""
    var createdDatetime: String? = null
    /**
     * Nested event request and user objects.
     */
    var _embedded: EventRequestCommentDtoEmbedded? = null
}
