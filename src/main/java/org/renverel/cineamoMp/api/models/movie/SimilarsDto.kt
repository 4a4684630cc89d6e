/*
 * Holds one serializable page of SimilarDto results; each field stays null when its key is absent
 * from the input.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class SimilarsDto {
    var page: Int? = null
    var totalPages: Int? = null
    var totalResults: Int? = null
    var results: List<SimilarDto>? = null
}
