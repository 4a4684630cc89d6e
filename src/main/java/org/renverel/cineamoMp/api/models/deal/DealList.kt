/*
 * Wraps a JSON object whose "deals" array decodes to deal objects, or stays null if the key is
 * absent.
 */
package org.renverel.cineamoMp.api.models.deal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DealList {
    @SerialName("deals")
    var deals: List<DealDto>? = null
}
