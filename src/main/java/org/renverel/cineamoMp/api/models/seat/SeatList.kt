/*
 * Wraps a nullable list of seats that is read from and written to the JSON key seats.
 */
package org.renverel.cineamoMp.api.models.seat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SeatList {
    @SerialName("seats")
    var seats: List<SeatDto>? = null
}
