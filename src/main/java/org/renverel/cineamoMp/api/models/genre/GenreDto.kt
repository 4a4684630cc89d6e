package org.renverel.cineamoMp.api.models.genre

import kotlinx.serialization.Serializable

/**
 * Genre from TMDB
 *
 * @property id identifier
 * @property name name of the genre
 * @property tmdbId TMDB id
 */
@Serializable
class GenreDto (
    val id : Int? = null,
    val name : String  = "",
    val tmdbId : String? = null,
    var isFavorite : Boolean? = null
)
