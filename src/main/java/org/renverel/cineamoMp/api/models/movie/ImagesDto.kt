/*
 * Serializable id with nullable backdrop and poster lists of ImageDto entries.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ImagesDto {
    var id: Int? = null
    var backdrops: List<ImageDto>? = null
    var posters: List<ImageDto>? = null
}
