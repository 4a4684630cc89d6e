/*
 * A serializable input holding a user's own profile data, with every field nullable and defaulting
 * to null. toUserDto copies most of these fields into a new UserMeDto.
 */
package org.renverel.cineamoMp.api.models.user

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.LocaleConstants

@Serializable
class UserMeInputDto {
    var username: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    /**
     * password and newPassword exist only on this input; toUserDto copies neither of them into the
     * UserMeDto.
     */
    var password: String? = null
    var newPassword: String? = null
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

    fun toUserDto(): UserMeDto {
        val userDto = UserMeDto()

        // Only username and email get a fallback. A null becomes an empty string, so missing input
        // gives "". The fields below pass null through unchanged.
        userDto.username = username ?: ""
        userDto.email = email ?: ""

        userDto.firstName = firstName
        userDto.lastName = lastName
        userDto.profileImageUrl = profileImageUrl
        userDto.profileImageRef = profileImageRef
        userDto.streetNumber = streetNumber
        userDto.postalCode = postalCode
        userDto.city = city
        userDto.phone = phone
        userDto.birthDate = birthDate
        userDto.roles = roles
        userDto.isRealNameDisplayEnabled = isRealNameDisplayEnabled
        userDto.preferredLocale = preferredLocale

        return userDto
    }
}
