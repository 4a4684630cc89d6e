package org.renverel.cineamoMp.api.models.user

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty input is sent as {}.
 */
@Serializable
class UserInputDto {
    var id: Int? = null
    var username: String? = null
    var email: String? = null
    var password: String? = null
    var passwordConfirm: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var streetNumber: String? = null
    var postalCode: String? = null
    var city: String? = null
    var birthDate: String? = null
}
