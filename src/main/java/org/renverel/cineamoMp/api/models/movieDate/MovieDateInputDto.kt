/*
 * Serializable movie date input; each field defaults to null when its key is omitted.
 */
package org.renverel.cineamoMp.api.models.movieDate

import kotlinx.serialization.Serializable

@Serializable
class MovieDateInputDto {
    var id: Int? = null
    var name: String? = null
    var buddyGroup: Int? = null
    var isMultiSelectAllowed: Boolean? = null
}
