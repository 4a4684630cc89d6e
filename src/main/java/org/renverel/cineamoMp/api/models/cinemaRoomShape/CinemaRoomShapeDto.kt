/*
 * Serializable holder for a cinema room's id and its optional width, depth and height.
 */
package org.renverel.cineamoMp.api.models.cinemaRoomShape

import kotlinx.serialization.Serializable

@Serializable
class CinemaRoomShapeDto {
        var id: Int = 0
        var width: Int? = null
        var depth: Int? = null
        var height: Int? = null
}
