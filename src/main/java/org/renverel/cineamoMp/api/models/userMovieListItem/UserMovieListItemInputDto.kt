/*
 * Serializable input holding an optional cineamoMovieId string and an optional userMovieList Int.
 */
package org.renverel.cineamoMp.api.models.userMovieListItem

import kotlinx.serialization.Serializable

@Serializable
class UserMovieListItemInputDto {
    var cineamoMovieId: String? = null
    var userMovieList: Int? = null
}
