/*
 * Serializable seat-lock input whose four nullable Int fields all default to 0 rather than null.
 */
package org.renverel.cineamoMp.api.models.seatLock

import kotlinx.serialization.Serializable

@Serializable
class SeatLockInputDto {
    var id: Int? = 0
    var seat: Int? = 0
    var showing: Int? = 0
    var priceDiscount: Int? = 0
}
