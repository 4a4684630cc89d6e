/*
 * Serializable discount record; id defaults to 0 and the other fields to null when absent.
 */
package org.renverel.cineamoMp.api.models.priceDiscount

import kotlinx.serialization.Serializable

@Serializable
class PriceDiscountDto {
    var id: Int = 0
    var name: String? = null
    var priceChange: Int? = null
    var _embedded: PriceDiscountDtoEmbedded? = null
}
