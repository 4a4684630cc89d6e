/*
 * Serializable holder for an optional cinema embedded in a price discount payload.
 */
package org.renverel.cineamoMp.api.models.priceDiscount

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

@Serializable
class PriceDiscountDtoEmbedded {
    var cinema: CinemaDto? = null
}
