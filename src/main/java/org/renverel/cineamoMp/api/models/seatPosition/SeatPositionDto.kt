package org.renverel.cineamoMp.api.models.seatPosition

import kotlinx.serialization.Serializable

/**
 * Represents a seat at a position within a row.
 */
@Serializable
class SeatPositionDto {
    var id: Int = 0
    var name: Int? = null
    var seatRowId: Int? = null
    /**
     * Named to match the "_embedded" JSON key; stays null when the response omits it.
     */
    var _embedded: SeatPositionDtoEmbedded? = null
}
