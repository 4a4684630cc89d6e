package org.renverel.cineamoMp.api.models.movieCopyright

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.distributor.DistributorDto
import org.renverel.cineamoMp.api.models.movie.MovieDto

@Serializable
class MovieCopyrightDtoEmbedded {
    /**
     * Null defaults make these keys optional when decoding; absent ones stay null.
     */
    var distributor: DistributorDto? = null
    var cineamoMovie: MovieDto? = null
}
