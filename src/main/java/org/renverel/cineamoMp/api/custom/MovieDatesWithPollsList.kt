/*
 * Holds a decoded list of movie dates with their polls, which stays empty when the JSON key is
 * absent.
 */
package org.renverel.cineamoMp.api.custom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MovieDatesWithPollsList {
    @SerialName("movie-dates-with-polls")
    var movieDatesWithPolls: List<MovieDateWithPolls> = emptyList()
}
