/*
 * Serializable vote input; the id and the option both default to null when absent.
 */
package org.renverel.cineamoMp.api.models.movieDateVote

import kotlinx.serialization.Serializable

@Serializable
class MovieDateVoteInputDto (

    var id:Int?=null,
    var option: Int?=null

)
