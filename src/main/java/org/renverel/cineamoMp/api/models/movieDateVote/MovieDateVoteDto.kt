/*
 * Serializable vote that links a movie date, an option and a voter, with optional embedded voter
 * details.
 */
package org.renverel.cineamoMp.api.models.movieDateVote

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys decode as 0 or null.
 */
@Serializable
class MovieDateVoteDto (
    var id: Int = 0,
    var movieDateId: Int? = null,
    var optionId: Int? = null,
    var voterId: Int? = null,
    var _embedded: MovieDateVoteDtoEmbedded? = null
)
