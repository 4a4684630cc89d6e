/*
 * Serializable record of a buddy group invitation, linking group, issuer and recipient by id, with
 * expiry, acceptance and decline times kept as strings.
 */
package org.renverel.cineamoMp.api.models.buddyGroupInvitation

import kotlinx.serialization.Serializable

@Serializable
class BuddyGroupInvitationDto {
    /**
     * Takes 0 when the JSON leaves the id out.
     */
    var id: Int=0
    var buddyGroupId: Int?=null
    var issuerId: Int?=null
    var recipientId: Int?=null
    var expireDatetime: String?=null
    var acceptedDatetime: String?=null
    var declinedDatetime: String?=null
    var _embedded: BuddyGroupInvitationDtoEmbedded? = null
}
