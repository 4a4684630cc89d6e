/*
 * Serializable movie date option whose properties all have defaults, so kotlinx decoding accepts
 * JSON that omits any field.
 */
package org.renverel.cineamoMp.api.models.movieDateOption

import kotlinx.serialization.Serializable

@Serializable
class MovieDateOptionDto(
    var id: Int = 0,
    var datetime: String = "",
    var showingId: Int? = null,
    var cinemaId: Int? = null,
    var movieDateId: Int? = null,
    var cineamoId: String? = null,
)
