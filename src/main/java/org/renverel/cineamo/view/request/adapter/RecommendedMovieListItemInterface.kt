/*
 * Declares the mutable movie and distributor pair a recommended row holds; either may be null.
 */
package org.renverel.cineamo.view.request.adapter

import org.renverel.cineamoMp.api.models.distributor.DistributorDto
import org.renverel.cineamoMp.api.models.movie.MovieDto

interface RecommendedMovieListItemInterface {
    var movie: MovieDto?
    var distributor: DistributorDto?
}
