/*
 * Serializable holder whose hyphenated JSON key "user-movie-lists" maps onto userMovieLists, which
 * stays null when absent.
 */
package org.renverel.cineamoMp.api.models.userMovieList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserMovieListList {
    @SerialName("user-movie-lists")
    var userMovieLists: List<UserMovieListDto>? = null
}
