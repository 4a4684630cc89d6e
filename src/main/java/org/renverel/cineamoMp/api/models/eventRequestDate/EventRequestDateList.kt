/*
 * Wraps a serializable list of event request dates.
 */
package org.renverel.cineamoMp.api.models.eventRequestDate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventRequestDateList {
    /**
     * The JSON key is hyphenated, which a plain Kotlin property name cannot match.
     */
    @SerialName("event-request-dates")
    var eventRequestDates: List<EventRequestDateDto>? = null
}
