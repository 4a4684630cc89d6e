/*
 * Serializable seat record where id defaults to 0 and _embedded stays null when absent.
 */
package org.renverel.cineamoMp.api.models.seat

import kotlinx.serialization.Serializable

@Serializable
class SeatDto{
    var id: Int = 0
    var _embedded: SeatDtoEmbedded? = null
}
