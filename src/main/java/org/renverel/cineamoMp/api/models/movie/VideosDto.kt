/*
 * Serializable pair of a nullable id and a nullable list of videos.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class VideosDto {
    var id: Int? = null
    var results: List<VideoDto>? = null
}
