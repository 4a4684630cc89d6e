/*
 * Models a cinema product read from JSON, with the cinema it belongs to nested under the _embedded
 * key.
 */
package org.renverel.cineamoMp.api.models.cinemaProduct

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CinemaProductDto {
    constructor()

    /**
     * Each field has a default, so kotlinx.serialization treats every key as optional when
     * decoding.
     */
    var id = 0
    var name = ""
    var description = ""
    var price = 0
    @Deprecated("Should be replaced in the backend")
    var imageUrl: String? = null
    @SerialName("_embedded")
    var _embedded : CinemaProductDtoEmbedded? = null
}
