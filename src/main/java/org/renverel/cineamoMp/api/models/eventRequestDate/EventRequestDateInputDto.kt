/*
 * Serializable input for an event request date; every field defaults to null until set.
 */
package org.renverel.cineamoMp.api.models.eventRequestDate

import kotlinx.serialization.Serializable

@Serializable
class EventRequestDateInputDto {
    var datetime: String? = null
    var eventRequest: Int? = null
    var isAcceptedByCinema: Boolean? = null
    var isPending: Boolean? = null
    var priority: Int? = null
}
