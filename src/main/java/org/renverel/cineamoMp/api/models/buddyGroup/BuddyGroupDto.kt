/*
 * Carries a buddy group's data for kotlinx.serialization; every property has a default, so
 * decoding succeeds when keys are missing.
 */
package org.renverel.cineamoMp.api.models.buddyGroup

import kotlinx.serialization.Serializable

@Serializable
class BuddyGroupDto {
    var id: Int = 0
    var name:String = ""
    var slug:String = ""
    /**
     * This and the remaining optional fields decode as null when absent.
     */
    var description:String? = null
    var profileImageRef:String? = null
    var profileImageUrl:String? = null
    var backgroundImageRef:String? = null
   var backgroundImageUrl:String? = null
    var creatorId:Int? = null
}
