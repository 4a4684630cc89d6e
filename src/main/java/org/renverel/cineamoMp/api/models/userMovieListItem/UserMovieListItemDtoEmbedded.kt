/*
 * Embedded part of a list item: its movie and user movie list, each null unless present, keyed by
 * property name.
 */
package org.renverel.cineamoMp.api.models.userMovieListItem

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto

@Serializable
class UserMovieListItemDtoEmbedded {
    var cineamoMovie: MovieDto? = null
    var userMovieList: UserMovieListDto? = null
}
