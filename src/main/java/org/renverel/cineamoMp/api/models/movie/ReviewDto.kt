/*
 * Serializable single movie review; every field is nullable and defaults to null, so missing keys
 * decode without error.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ReviewDto {
    var id: String? = null
    var author: String? = null
    var authorDetails: AuthorDetailDto? = null
    var content: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var url: String? = null
}
