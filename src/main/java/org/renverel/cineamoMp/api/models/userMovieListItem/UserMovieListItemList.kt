/*
 * Serializable wrapper that maps the JSON key user-movie-list-items onto a nullable list of items.
 */
package org.renverel.cineamoMp.api.models.userMovieListItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserMovieListItemList {
    @SerialName("user-movie-list-items")
    var userMovieListItems: List<UserMovieListItemDto>? = null
}
