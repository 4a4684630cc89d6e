/*
 * Holds cinema products serialized under the "cinema-products" key; the list stays null when that
 * key is absent.
 */
package org.renverel.cineamoMp.api.models.cinemaProduct

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CinemaProductList(
    @SerialName("cinema-products")
    var cinemaProducts: List<CinemaProductDto>?=null
) {
}
