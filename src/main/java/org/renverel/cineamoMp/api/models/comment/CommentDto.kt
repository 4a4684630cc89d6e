package org.renverel.cineamoMp.api.models.comment

import kotlinx.serialization.Serializable

@Serializable
class CommentDto {
        var id: Int? = null
        var text: String = ""
        var creatorType: Int = 0
        var createdDatetime: String? = null
        /**
         * Set only once the comment has been edited; absent means null.
         */
        var updatedDatetime: String? = null
        var isTalkHeader: Boolean = false
        /**
         * The underscore stays in the name because it is the JSON key when decoding.
         */
        var _embedded: CommentDtoEmbedded? = null
}
