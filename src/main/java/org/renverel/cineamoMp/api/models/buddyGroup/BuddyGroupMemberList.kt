/*
 * Wraps the list of users in a buddy group so it can be read from JSON; the list stays null when
 * the hyphenated key is missing.
 */
package org.renverel.cineamoMp.api.models.buddyGroup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class BuddyGroupMemberList {
    @SerialName("buddy-group-members")
    var buddyGroupMembers : List<UserDto>? = null
}
