/*
 * Wraps a serializable, nullable list of buddy groups.
 */
package org.renverel.cineamoMp.api.models.buddyGroup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BuddyGroupList {
    /**
     * Serialized under the hyphenated key, not the property name.
     */
    @SerialName("buddy-groups")
    var buddyGroups : List<BuddyGroupDto>? = null
}
