/*
 * Serializable wrapper that holds vote entries under the movie-date-votes key; the list defaults
 * to null.
 */
package org.renverel.cineamoMp.api.models.movieDateVote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MovieDateVoteList (
    @SerialName("movie-date-votes")
    var movieDateVotes:List<MovieDateVoteDto>? =null
)
