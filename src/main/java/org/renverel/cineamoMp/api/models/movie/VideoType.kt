package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

/**
 * Declaration order is the display order of the videos, trailers first.
 */
@Serializable
enum class VideoType {
    TRAILER,
    TEASER,
    CLIP,
    FEATURETTE,
    BEHIND_THE_SCENES,
    BLOOPERS,
}
