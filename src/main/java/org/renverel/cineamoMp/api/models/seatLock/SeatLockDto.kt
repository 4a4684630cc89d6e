/*
 * Serializable model that adds the lock's expiry and creation timestamps, kept as unparsed
 * strings, and its embedded related objects to the inherited product fields.
 */
package org.renverel.cineamoMp.api.models.seatLock

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.product.ProductDto

@Serializable
class SeatLockDto : ProductDto() {
    var expireDatetime: String? = null
    var createdDatetime: String? = null
    var _embedded: SeatLockDtoEmbedded? = null
}
