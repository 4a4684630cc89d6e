package org.renverel.cineamoMp.api.models.seatPosition

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.seatRow.SeatRowDto

/**
 * Embedded objects for a SeatPosition response.
 */
@Serializable
class SeatPositionDtoEmbedded {
    /**
     * Defaults to null, so responses without an embedded seat row still decode.
     */
    var seatRow: SeatRowDto? = null
}
