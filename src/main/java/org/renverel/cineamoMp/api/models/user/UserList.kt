/*
 * Kotlinx-serializable wrapper holding a nullable list of users.
 */
package org.renverel.cineamoMp.api.models.user

import kotlinx.serialization.Serializable

@Serializable
class UserList
{
    // The null default lets decoding accept input missing this key.
    var users: List<UserDto>? = null;
}
