/*
 * Serializable read model of one feedback entry. Private setters and vals mean only
 * deserialization fills the fields, and a missing key keeps its default.
 */
package org.renverel.cineamoMp.api.models.userFeedback

import kotlinx.serialization.Serializable

@Serializable
class UserFeedbackDto {
    var id: Int = 0
        private set
    val device: String = ""
    val context: String = ""
    var value: Int = 0
        private set
    val comment: String = ""
    var createdDatetime: String? = null
        private set
    var _embedded: UserFeedbackDtoEmbedded? = null
        private set
}
