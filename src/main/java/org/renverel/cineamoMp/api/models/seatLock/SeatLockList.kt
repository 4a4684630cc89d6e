/*
 * Serializable wrapper holding SeatLockDto entries under the key "seat-locks"; the list stays null
 * when that key is absent.
 */
package org.renverel.cineamoMp.api.models.seatLock

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SeatLockList {
    @SerialName("seat-locks")
    var seatLocks: MutableList<SeatLockDto>? = null
}
