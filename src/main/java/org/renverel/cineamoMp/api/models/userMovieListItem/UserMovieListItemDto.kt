/*
 * Serializable list item with an id and optional embedded movie and list data.
 */
package org.renverel.cineamoMp.api.models.userMovieListItem

import kotlinx.serialization.Serializable

@Serializable
class UserMovieListItemDto {
    var id: Int = 0
    var _embedded: UserMovieListItemDtoEmbedded? = null
}
