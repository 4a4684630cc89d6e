/*
 * Serializable tag with a nullable id, text defaulting to empty, and an optional embedded wrapper.
 */
package org.renverel.cineamoMp.api.models.tag

import kotlinx.serialization.Serializable

@Serializable
class TalkTagDto {
    var id: Int? = null
    var text: String = ""
    var _embedded: TalkTagDtoEmbedded? = null
}
