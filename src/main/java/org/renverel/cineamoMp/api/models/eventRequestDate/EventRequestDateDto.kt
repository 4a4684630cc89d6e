/*
 * A serializable event request date record whose JSON keys match the property names.
 */
package org.renverel.cineamoMp.api.models.eventRequestDate

import kotlinx.serialization.Serializable

@Serializable
class EventRequestDateDto {
    var id: Int = 0
    var datetime: String = ""
    /**
     * These nullable fields default to null when their keys are missing.
     */
    var isAcceptedByCinema: Boolean? = null
    var isPending: Boolean? = null
    var priority: Int? = null
}
