/*
 * Serializable wrapper around a mutable list of MessageDto, null until assigned or decoded.
 */
package org.renverel.cineamoMp.api.models.message

import kotlinx.serialization.Serializable

@Serializable
class MessageList {
    var messages: MutableList<MessageDto>? = null
}
