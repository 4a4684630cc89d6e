/*
 * Serializable holder of a nullable id and a nullable list of titles, both null by default.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class AlternativeTitleDto {
    var id: Int? = null
    var titles: List<TitleDto>? = null
}
