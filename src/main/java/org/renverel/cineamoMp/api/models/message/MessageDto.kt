/*
 * Mutable kotlinx serialization model of one message, whose nullable flags and text fields stay
 * null when a payload leaves them out.
 */
package org.renverel.cineamoMp.api.models.message

import kotlinx.serialization.Serializable

@Serializable
class MessageDto {
    /**
     * Not nullable and defaults to 0, so a payload without an id still decodes and leaves 0 here.
     */
    var id: Int = 0
    var isRead: Boolean? = null
    var isReceivedClient: Boolean? = null
    var isClicked: Boolean? = null
    var isDeleted: Boolean? = null
    var createdDatetime: String? = null
    var eventName: String? = null
    var title: String? = null
    var text: String? = null
    var endpoint: String? = null
    @Deprecated("Will be removed", ReplaceWith("imageUrl"))
    var image: String? = null
    var imageUrl: String? = null
    var movieId: String? = null
    /**
     * The user who sent a user's message; null for other messages.
     */
    var senderId: Int? = null
    /**
     * Decoded from the payload's "_embedded" key, because the property name serves as the key.
     */
    var _embedded: MessageDtoEmbedded? = null
}
