/*
 * Carries an invitation's embedded recipient user for kotlinx.serialization; it stays null when
 * the key is absent.
 */
package org.renverel.cineamoMp.api.models.buddyGroupInvitation

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class BuddyGroupInvitationDtoEmbedded {
    var recipient: UserDto? = null
}
