package org.renverel.cineamoMp.api.models.talk

import kotlinx.serialization.Serializable

@Serializable
class TalkDto {
    var id: Int = 0
    var topic: String = ""
    var slug: String = ""
    var text: String = ""
    var creatorType: Int = 0
    var createdDatetime: String? = null
    /**
     * Set only once the thread has been edited; absent means null.
     */
    var updatedDatetime: String? = null
    var commentsCount: Int? = null
    /**
     * With no SerialName, the JSON key is exactly "_embedded"; absent means null.
     */
    var _embedded: TalkDtoEmbedded? = null
}
