/*
 * Serializable invitation input where the buddy group and recipient are plain integers rather than
 * nested objects.
 */
package org.renverel.cineamoMp.api.models.buddyGroupInvitation

import kotlinx.serialization.Serializable

@Serializable
class BuddyGroupInvitationInputDto {
    var id: Int? = null
    var buddyGroup: Int? = null
    var recipient: Int? = null
}
