/*
 * Holds a serializable user record whose fields are all nullable and builds display text from
 * them. getDisplayName returns the guest text for a blank username; otherwise it uses the
 * username, swaps in a non-empty real name when real-name display is on, then replaces the result
 * with the deleted text for deleted users.
 */
package org.renverel.cineamoMp.api.models.user

import kotlinx.serialization.Serializable

@Serializable
open class UserDto {
    var id: Int? = null
    var username: String? = null

    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var city: String? = null
    var profileImageRef: String? = null
    var profileImageUrl: String? = null
    var isActivated: Boolean? = null
    var birthDate: String? = null
    var isRealNameDisplayEnabled: Boolean? = null
    var registerDatetime: String? = null
    var isDeleted: Boolean? = null
    var roles: List<String>? = null

    fun getDisplayName(guestUserString: String, deletedUserString: String): String {
        val isGuestUser = username.isNullOrEmpty()
        val isDeleted = this.isDeleted ?: false
        val isRealNameDisplayEnabled = this.isRealNameDisplayEnabled ?: false

        // The guest check comes first, so a deleted user with an empty username still gets
        // guestUserString.
        if (isGuestUser) return guestUserString
        var name = username
        if (isRealNameDisplayEnabled) {
            (realName?.takeIf { it.isNotEmpty() })?.let {
                name = it
            }
        }
        name = if (isDeleted) {
            deletedUserString
        } else {
            name
        }
        return name ?: ""
    }

    val realName: String?
        get() {
            if (isDeleted == true) return null
            // Empty parts are dropped, so firstName "Ann" with lastName "" gives "Ann", and two
            // empty parts give "" rather than null.
            return listOfNotNull(firstName, lastName)
                .filter { it.isNotEmpty() }
                .joinToString(separator = " ")
        }

    val usernameOrNull: String?
        get() {
            if (isDeleted == true) return null
            return username
        }
}
