/*
 * Serializable movie date option input; all three fields default to null.
 */
package org.renverel.cineamoMp.api.models.movieDateOption

import kotlinx.serialization.Serializable

@Serializable
class MovieDateOptionInputDto(
    var id: Int? = null,
    var showing: Int? = null,
    var movieDate: Int? = null
)
