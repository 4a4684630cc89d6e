/*
 * The two serializable video hosts, each encoded by its constant name.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
enum class VideoSite {
    YOUTUBE,
    VIMEO,
}
