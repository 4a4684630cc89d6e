/*
 * Holds the optional user nested under a movie list's embedded section.
 */
package org.renverel.cineamoMp.api.models.userMovieList

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class UserMovieListDtoEmbedded {
    var user : UserDto? = null
}
