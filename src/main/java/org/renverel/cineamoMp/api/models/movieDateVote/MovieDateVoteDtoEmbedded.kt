/*
 * Holds the voter's UserDto nested in a vote's _embedded object, or null when the payload leaves
 * it out.
 */
package org.renverel.cineamoMp.api.models.movieDateVote

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class MovieDateVoteDtoEmbedded (
    var voter: UserDto? = null
)
