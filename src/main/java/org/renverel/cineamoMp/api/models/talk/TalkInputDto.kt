/*
 * Serializable talk input whose fields all default to null; cinema is an Int here, not a
 * CinemaDto.
 */
package org.renverel.cineamoMp.api.models.talk

import kotlinx.serialization.Serializable

@Serializable
class TalkInputDto {
    var id: Int? = null
    var cinema: Int? = null
    var creatorType: Int? = null
    var text: String? = null
    var topic: String? = null
}
