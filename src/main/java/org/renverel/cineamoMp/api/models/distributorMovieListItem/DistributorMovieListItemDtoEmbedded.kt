/*
 * Holds the embedded objects of a DistributorMovieListItemDto: a DistributorMovieListDto and a
 * MovieForListDto. Each is null when the input omits it. The class is open, so it can be
 * subclassed.
 */
package org.renverel.cineamoMp.api.models.distributorMovieListItem

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.movie.MovieForListDto

@Serializable
open class DistributorMovieListItemDtoEmbedded(
    var movieList: DistributorMovieListDto? = null,
    var cineamoMovie: MovieForListDto? = null
) {

}
