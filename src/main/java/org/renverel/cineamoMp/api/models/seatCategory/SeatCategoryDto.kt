/*
 * Serializable seat category record: id defaults to 0, and every other field is nullable and
 * defaults to null.
 */
package org.renverel.cineamoMp.api.models.seatCategory

@kotlinx.serialization.Serializable
class SeatCategoryDto {
    var id: Int = 0
    var name: String? =null
    var priceChange: Int? = null
    var cinemaId: Int? =null
    var imageRef: String? = null
    var imageUrl: String? = null
    var color: String? = null
}
