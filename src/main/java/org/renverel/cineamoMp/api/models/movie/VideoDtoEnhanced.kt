/*
 * Video data with a required type; fullUrl and thumbnailUrl start null and stay writable.
 */
package org.renverel.cineamoMp.api.models.movie

class VideoDtoEnhanced(
    val key: String?,
    val name: String?,
    val site: VideoSite?,
    val type: VideoType,
) {
    var fullUrl: String? = null
    var thumbnailUrl: String? = null
}
