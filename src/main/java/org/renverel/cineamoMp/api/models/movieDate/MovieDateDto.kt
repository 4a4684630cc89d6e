/*
 * Serializable movie date record whose state comes from MovieDateConstants.MovieDateStateEnum and
 * whose linked data sits in _embedded.
 */
package org.renverel.cineamoMp.api.models.movieDate

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.MovieDateConstants

@Serializable
class MovieDateDto {
    var id: Int = 0
    var name: String = ""
    /**
     * These fields default to null, so keys missing from input decode as null.
     */
    var buddyGroupId: Int? = null
    var creatorId: Int? = null
    var isMultiSelectAllowed: Boolean? = null
    var state: MovieDateConstants.MovieDateStateEnum? = null
    var selectedOptionId: Int? = null
    var createdDatetime: String? = null
    var _embedded: MovieDateDtoEmbedded? = null
}
