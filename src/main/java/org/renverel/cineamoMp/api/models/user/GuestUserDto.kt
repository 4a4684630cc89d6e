/*
 * Serializable UserDto subtype that adds a nullable access token, null by default.
 */
package org.renverel.cineamoMp.api.models.user

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
class GuestUserDto : UserDto() {
    var accessToken: String? = null
}
