/*
 * Carries a seat's id plus optional per-axis integer position and rotation as a
 * kotlinx-serializable object.
 */
package org.renverel.cineamoMp.api.models.seatTransform

import kotlinx.serialization.Serializable

@Serializable
class SeatTransformDto {
    var id: Int=0
    /**
     * Axes default to null rather than zero, so an unset axis differs from zero.
     */
    var positionX: Int? = null
    var positionY: Int? = null
    var positionZ: Int? = null
    var rotationX: Int? = null
    var rotationY: Int? = null
    var rotationZ: Int? = null
}
