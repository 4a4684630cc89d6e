/*
 * Serializable movie list with an id, a name and an optional embedded user; fields missing from
 * the input keep their defaults.
 */
package org.renverel.cineamoMp.api.models.userMovieList

import kotlinx.serialization.Serializable

@Serializable
class UserMovieListDto {
    var id: Int = 0
    var name: String = ""
    var _embedded : UserMovieListDtoEmbedded? = null
}
