/*
 * Holds cinema rooms serialized under the "cinema-rooms" key; the list defaults to null when
 * missing.
 */
package org.renverel.cineamoMp.api.models.cinemaRoom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CinemaRoomList(
    @SerialName("cinema-rooms")
    var cinemaRooms: List<CinemaRoomDto>? = null
) {
}
