/*
 * Serializable page of reviews plus paging counts, each field null when absent.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ReviewsDto {
    var page: Int? = null
    var totalPages: Int? = null
    var totalResults: Int? = null
    var result: List<ReviewDto>? = null
}
