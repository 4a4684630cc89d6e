/*
 * Holds one cinema room's data as a kotlinx-serializable object, with ids, seat count, base price,
 * connection and feature flags, and an embedded block; nullable fields default to null.
 */
package org.renverel.cineamoMp.api.models.cinemaRoom

import kotlinx.serialization.Serializable

@Serializable
class CinemaRoomDto {
    var id: Int = 0
    var name: String = ""
    var cinemaId: Int? = null
    var cinemaRoomShapeId: Int? = null
    var seatCount: Int? = null
    var note: String? = null
    var basePrice: Int? = null
    var isPrivateBookingEnabled: Boolean? = null
    var isTheater: Boolean? = null
    var isHdmiPort: Boolean? = null
    var isVgaPort: Boolean? = null
    var isLanPort: Boolean? = null
    var isWlanPort: Boolean? = null
    var isDisplayportPort: Boolean? = null
    /**
     * From here on the setters are private, so code outside the class can only read these four
     * flags; decoding still fills them.
     */
    var isPowerConnection: Boolean? = null
        private set
    var is3DReady: Boolean? = null
        private set
    var isDolbyAtmosReady: Boolean? = null
        private set
    var isThxReady: Boolean? = null
        private set
    var profileImageUrl: String? = null
    var _embedded: CinemaRoomDtoEmbedded? = null
}
