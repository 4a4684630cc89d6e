/*
 * Serializable ticket whose properties all have defaults, so keys missing from the input still
 * decode.
 */
package org.renverel.cineamoMp.api.models.ticket

import kotlinx.serialization.Serializable

@Serializable
class TicketDto {
    var id: Int = 0
    var price: Int? = null
    var number: Int? = null
    var createdDatetime: String? = null
    var validatedDatetime: String? = null
    /**
     * Nested related objects; stays null when the key is absent.
     */
    var _embedded: TicketDtoEmbedded? = null
}
