/*
 * Serializable seat shape data; id defaults to 0, each dimension to null.
 */
package org.renverel.cineamoMp.api.models.seatShape

import kotlinx.serialization.Serializable

@Serializable
class SeatShapeDto {
    var id: Int = 0
    var width: Int? = null
    var depth: Int? = null
    var height: Int? = null
}
