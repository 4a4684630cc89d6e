/*
 * Serializable wrapper around an optional list of movies, null by default.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class MovieList(
    var movies: List<MovieDto>? = null
)
