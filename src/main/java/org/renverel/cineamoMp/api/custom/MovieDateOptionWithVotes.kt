package org.renverel.cineamoMp.api.custom

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionDto
import org.renverel.cineamoMp.api.models.movieDateVote.MovieDateVoteDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto

/**
 * We receive it as a property inside the MovieDateWithPolls entity
 * in the response from backend.
 */
@Serializable
class MovieDateOptionWithVotes {
    var movieDateOption: MovieDateOptionDto? = null
    var showing: ShowingDto? = null
    /**
     * Defaults to an empty list, so an absent votes field deserializes as zero votes rather than
     * null.
     */
    var votes: List<MovieDateVoteDto> = listOf()
}
