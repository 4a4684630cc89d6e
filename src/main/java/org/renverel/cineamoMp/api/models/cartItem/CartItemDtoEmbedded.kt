/*
 * Carries a cart item's embedded product, typed as SeatLockDto and null when absent.
 */
package org.renverel.cineamoMp.api.models.cartItem

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.seatLock.SeatLockDto

@Serializable
class CartItemDtoEmbedded {
    var product: SeatLockDto? = null
}
