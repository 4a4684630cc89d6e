/*
 * Serializable wrapper that reads and writes a list of MovieRatingDto items under the JSON key
 * movie-date-ratings.
 */
package org.renverel.cineamoMp.api.models.movieDateRating

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto

/**
 * The list defaults to null, so a payload without that key still decodes.
 */
@Serializable
class MovieDateRatingList (
    @SerialName("movie-date-ratings") var movieDateRatings: List<MovieRatingDto>? = null
)
