package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class VideoDto {
    var key: String? = null
    var name: String? = null
    var site: VideoSite? = null
    var type: VideoType? = null
    var iso6391: String? = null

    /**
     * Null when key or type is missing; the URLs are filled in by the caller.
     */
    fun toVideoDtoEnhanced(): VideoDtoEnhanced? {
        val key = key ?: return null
        val type = type ?: return null
        return VideoDtoEnhanced(key, name, site, type)
    }
}
