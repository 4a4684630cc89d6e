/*
 * Holds the objects nested under a seat lock's `_embedded` field. Every property is nullable and
 * defaults to null, so kotlinx.serialization treats each key as optional, and any key missing from
 * the input leaves its property null.
 */
package org.renverel.cineamoMp.api.models.seatLock

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.priceDiscount.PriceDiscountDto
import org.renverel.cineamoMp.api.models.seat.SeatDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.ticket.TicketDto
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class SeatLockDtoEmbedded {
    var seat: SeatDto? = null
    var showing: ShowingDto? = null
    var ticket: TicketDto? = null
    var user: UserDto? = null
    var priceDiscount: PriceDiscountDto? = null
}
