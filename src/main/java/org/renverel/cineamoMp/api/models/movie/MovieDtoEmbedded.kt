package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.movieCopyright.MovieCopyrightDto

/**
 * The null default makes movieCopyright optional when deserializing.
 */
@Serializable
class MovieDtoEmbedded(
    var movieCopyright: MovieCopyrightDto? = null
)
