/*
 * Holds the signed-in user's profile as kotlinx.serialization reads it, and derives display values
 * from it. The computed properties read the mutable fields on every access, so later edits show up
 * in them, and toUserMeInputDto copies the editable fields into an input object.
 */
package org.renverel.cineamoMp.api.models.user

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.LocaleConstants

@Serializable
class UserMeDto {
    var id: Int = 0
    var username: String? = ""
    var email: String? = ""
    var isActivated: Boolean = false
    var firstName: String? = null
    var lastName: String? = null
    var profileImageRef: String? = null
    var profileImageUrl: String? = null
    var streetNumber: String? = null
    var postalCode: String? = null
    var city: String? = null
    var phone: String? = null
    var birthDate: String? = null
    var roles: List<String>? = null
    var isRealNameDisplayEnabled: Boolean? = null
    var preferredLocale: LocaleConstants.Locale? = null

    /**
     * True only when roles holds the exact string "guest"; null roles gives false.
     */
    val isGuestUser: Boolean
        get() = this.roles?.contains("guest") ?: false

    /**
     * Empty parts are dropped, so "Ann" and "" give "Ann", and two empty or null parts give null.
     */
    val realName: String?
        get() = listOfNotNull(firstName, lastName).filter { it.isNotEmpty() }
            .joinToString(" ").ifEmpty { null }

    /**
     * The real name is used only when the flag is true and one name part is non-empty; otherwise
     * username is used, and null becomes "".
     */
    val displayName: String
        get() = if(isRealNameDisplayEnabled == true && (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty())) {
            realName
        } else {
            username
        } ?: ""

    /**
     * All nine listed fields must be non-null and non-empty; roles, locale and image fields are
     * not checked.
     */
    val isUserProfileComplete: Boolean
        get() = listOf(email, username, firstName, lastName, streetNumber, postalCode, city, phone, birthDate)
            .all { !it.isNullOrEmpty() }

    /**
     * id, isActivated, profileImageRef and isRealNameDisplayEnabled are not copied, and the same
     * roles list is assigned rather than a copy.
     */
    fun toUserMeInputDto() : UserMeInputDto {
        return UserMeInputDto().apply {
            this.username = this@UserMeDto.username
            this.email = this@UserMeDto.email
            this.firstName = this@UserMeDto.firstName
            this.lastName = this@UserMeDto.lastName
            this.profileImageUrl = this@UserMeDto.profileImageUrl
            this.streetNumber = this@UserMeDto.streetNumber
            this.postalCode = this@UserMeDto.postalCode
            this.city = this@UserMeDto.city
            this.phone = this@UserMeDto.phone
            this.birthDate = this@UserMeDto.birthDate
            this.roles = this@UserMeDto.roles
            this.preferredLocale = this@UserMeDto.preferredLocale
        }
    }
}
