/*
 * Serializable wrapper around a list of invitations.
 */
package org.renverel.cineamoMp.api.models.buddyGroupInvitation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BuddyGroupInvitationList {
    /**
     * The hyphenated key cannot match the Kotlin property name, so this annotation maps it.
     */
    @SerialName("buddy-group-invitations")
    var buddyGroupInvitations: MutableList<BuddyGroupInvitationDto>? = null
}
