/*
 * Serializable wrapper whose list maps to the "seat-categories" key and stays null when absent.
 */
package org.renverel.cineamoMp.api.models.seatCategory

@kotlinx.serialization.Serializable
class SeatCategoryList {
    @kotlinx.serialization.SerialName("seat-categories")
    var seatCategories: List<SeatCategoryDto>? = null
}
