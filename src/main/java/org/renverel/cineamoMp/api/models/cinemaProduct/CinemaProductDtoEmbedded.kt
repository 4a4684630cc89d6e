/*
 * Carries the _embedded part of a product, which gives the product's cinema in minimal form or
 * null.
 */
package org.renverel.cineamoMp.api.models.cinemaProduct

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaMinimumDto

@Serializable
class CinemaProductDtoEmbedded {
    constructor()

    var cinema: CinemaMinimumDto? = null
}
