package org.renverel.cineamoMp.api.models.passwordReset

import kotlinx.serialization.Serializable

/**
 * Defaults to null, so a body without the key still decodes.
 */
@Serializable
class PasswordResetInputDto {
    // contains username or email
    var usernameOrEmail: String? = null
}
