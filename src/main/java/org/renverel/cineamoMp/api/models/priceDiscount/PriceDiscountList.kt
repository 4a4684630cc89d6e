/*
 * Serializable wrapper for a nullable list of price discounts.
 */
package org.renverel.cineamoMp.api.models.priceDiscount

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PriceDiscountList {
    /**
     * Maps the hyphenated JSON key onto a Kotlin-legal property name.
     */
    @SerialName("price-discounts")
    var priceDiscounts: List<PriceDiscountDto>? = null
}
