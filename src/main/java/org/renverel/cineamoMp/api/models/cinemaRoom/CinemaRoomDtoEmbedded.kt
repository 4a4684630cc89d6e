/*
 * Carries an optional embedded room shape, which defaults to null so the field may be omitted from
 * input.
 */
package org.renverel.cineamoMp.api.models.cinemaRoom

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinemaRoomShape.CinemaRoomShapeDto

@Serializable
class CinemaRoomDtoEmbedded(
    @Deprecated("Use cinemaRoomShapeId to fetch the CinemaRoomShapeDto")
    var cinemaRoomShape: CinemaRoomShapeDto? = null
) {}
