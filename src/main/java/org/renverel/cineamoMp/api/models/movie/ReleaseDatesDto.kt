/*
 * Groups release entries under one iso31661 value; either property stays null when its key is
 * absent.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ReleaseDatesDto {
    var iso31661: String? = null
    var releaseDates: List<ReleaseDateDto>? = null
}
