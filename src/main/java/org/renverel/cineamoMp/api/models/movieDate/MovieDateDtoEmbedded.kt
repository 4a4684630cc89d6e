/*
 * Serializable holder for embedded data whose creator stays null when omitted.
 */
package org.renverel.cineamoMp.api.models.movieDate

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class MovieDateDtoEmbedded {
    var creator: UserDto? = null
}
