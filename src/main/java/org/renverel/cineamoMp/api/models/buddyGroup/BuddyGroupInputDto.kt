/*
 * Serializable buddy group input whose nullable fields all default to null, so each may be
 * omitted.
 */
package org.renverel.cineamoMp.api.models.buddyGroup

import kotlinx.serialization.Serializable

@Serializable
data class BuddyGroupInputDto(
    var id: Int? = null,
    var name: String? = null,
    var description: String? = null,
    var profileImageRef: String? = null,
    var backgroundImageRef: String? = null

)
