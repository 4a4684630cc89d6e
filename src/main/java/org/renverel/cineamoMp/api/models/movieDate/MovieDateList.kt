/*
 * Serializable wrapper around a nullable list of movie dates.
 */
package org.renverel.cineamoMp.api.models.movieDate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MovieDateList {
    /**
     * The JSON key is hyphenated, so it is mapped explicitly.
     */
    @SerialName("movie-dates")
    var movieDates: List<MovieDateDto>? = null
}
