/*
 * Wraps a nullable, mutable list of event requests for serialization.
 */
package org.renverel.cineamoMp.api.models.eventRequest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventRequestList {
    /**
     * Maps the hyphenated JSON key to this property.
     */
    @SerialName("event-requests")
    var eventRequests: MutableList<EventRequestDto>? = null
}
