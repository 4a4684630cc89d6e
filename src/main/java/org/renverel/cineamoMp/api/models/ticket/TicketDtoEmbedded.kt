/*
 * Groups the seat, showing and user that accompany a ticket; each defaults to null, so any subset
 * may be missing.
 */
package org.renverel.cineamoMp.api.models.ticket

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.seat.SeatDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class TicketDtoEmbedded {
    var seat: SeatDto? = null
    var showing: ShowingDto? = null
    var user: UserDto? = null
}
