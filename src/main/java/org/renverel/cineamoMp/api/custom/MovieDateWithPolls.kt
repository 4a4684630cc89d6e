package org.renverel.cineamoMp.api.custom

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.user.UserDto

/**
 * We receive it as a property inside the MovieDatesWithPollsList entity
 * in the response from backend.
 */
@Serializable
class MovieDateWithPolls {
    var movieDate: MovieDateDto? = null
    var creator: UserDto? = null
    var movieDateOptionsWithVotes: List<MovieDateOptionWithVotes> = listOf()

    /**
     * Recomputed on every read as the sum of votes over all options, e.g. options with 2 and 3
     * votes give 5; no options give 0.
     */
    val totalVoteCount: Int
        get() {
            var count = 0
            movieDateOptionsWithVotes.forEach {
                count += it.votes.size
            }
            return count
        }
}
