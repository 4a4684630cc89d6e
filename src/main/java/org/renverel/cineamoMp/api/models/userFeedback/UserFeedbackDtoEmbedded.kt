/*
 * Holds the user nested under a feedback entry's _embedded, or null when absent.
 */
package org.renverel.cineamoMp.api.models.userFeedback

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class UserFeedbackDtoEmbedded {
    var user: UserDto? = null
        private set
}
