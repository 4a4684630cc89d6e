/*
 * A concrete list row; movie starts as an empty MovieDto and distributor starts null, so no
 * distributor is shown.
 */
package org.renverel.cineamo.view.request.adapter

import org.renverel.cineamoMp.api.models.distributor.DistributorDto
import org.renverel.cineamoMp.api.models.movie.MovieDto

class RecommendedMovieListItem: RecommendedMovieListItemInterface {
    override var movie: MovieDto? = MovieDto()
    override var distributor: DistributorDto? = null
}
