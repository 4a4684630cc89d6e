/*
 * Wraps a list of ratings read under the hyphenated key movie-ratings, null when that key is
 * absent.
 */
package org.renverel.cineamoMp.api.models.movieRating

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MovieRatingList {
    @SerialName("movie-ratings") var movieRatings: List<MovieRatingDto>? = null
}
