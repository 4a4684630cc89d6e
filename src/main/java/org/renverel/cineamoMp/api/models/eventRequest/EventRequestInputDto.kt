/*
 * Holds an event request's fields as a serializable object with every property nullable, so a
 * payload can carry any subset of them.
 */
package org.renverel.cineamoMp.api.models.eventRequest

import kotlinx.serialization.Serializable

@Serializable
class EventRequestInputDto {
    /**
     * Each property defaults to null, so keys missing from decoded input stay null instead of
     * making decoding fail.
     */
    var id: Int? = null
    var category: String? = null
    var cineamoMovie: String? = null
    var cinema: Int? = null
    var countVisitor: Int? = null
    var declineReason: String? = null
    var description: String? = null
    var duration: Int? = null
    var hospitality: String? = null
    var imageUrl: String? = null
    var commentInitiator: String? = null
    var initialComment: String? = null
    var isOriginalVoice: Boolean? = null
    var isPrivate: Boolean? = null
    var isThreeDimensional: Boolean? = null
    var name: String? = null
    var personCount: Int? = null
    var user: Int? = null
}
