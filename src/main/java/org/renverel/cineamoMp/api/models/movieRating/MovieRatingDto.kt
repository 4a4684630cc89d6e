/*
 * Serializable movie rating record whose optional fields default to null.
 */
package org.renverel.cineamoMp.api.models.movieRating

import kotlinx.serialization.Serializable

@Serializable
class MovieRatingDto(
    val id:Int? = null ,
    var rating: Int = 0,
    val headline:String? = null,
    val text: String? = null,
    val createdDatetime: String? = null,
    var _embedded: MovieRatingDtoEmbedded?= null
) {}
