/*
 * Serializable seat row data; id defaults to 0, name and room to null.
 */
package org.renverel.cineamoMp.api.models.seatRow

import kotlinx.serialization.Serializable

@Serializable
class SeatRowDto {
    var id: Int = 0
    var name: String? = null
    var cinemaRoomId: Int? = null
}
