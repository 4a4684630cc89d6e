/*
 * Mutable serializable rating input; every field is nullable and starts null, so callers set only
 * the values they have.
 */
package org.renverel.cineamoMp.api.models.movieRating

import kotlinx.serialization.Serializable

@Serializable
class MovieRatingInputDto {
    var id: Int? = null
    var rating: Int? = null
    var headline: String? = null
    var text: String? = null
    var cineamoMovieId: String? = null
}
