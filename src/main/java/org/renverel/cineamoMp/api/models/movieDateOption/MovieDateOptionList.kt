/*
 * Wraps movie date options under the hyphenated JSON key for kotlinx serialization; when the key
 * is absent, the list decodes to null.
 */
package org.renverel.cineamoMp.api.models.movieDateOption

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MovieDateOptionList(
    @SerialName("movie-date-options")
    var movieDateOptions: List<MovieDateOptionDto>? = null
)
