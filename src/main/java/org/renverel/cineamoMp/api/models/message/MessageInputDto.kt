/*
 * Serializable message input whose fields all default to null, so decoding accepts any of them
 * missing.
 */
package org.renverel.cineamoMp.api.models.message

import kotlinx.serialization.Serializable

@Serializable
class MessageInputDto() {
    var id: Int? = null
    var userId: Int? = null
    var isRead: Boolean? = null
    var isClicked: Boolean? = null
    var isDeleted: Boolean? = null
    var text: String? = null
}
