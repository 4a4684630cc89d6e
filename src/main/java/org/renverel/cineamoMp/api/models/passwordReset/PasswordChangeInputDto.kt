/*
 * Serializable payload pairing a new password with a token; both default to null.
 */
package org.renverel.cineamoMp.api.models.passwordReset

import kotlinx.serialization.Serializable

@Serializable
class PasswordChangeInputDto {
    var password: String? = null
    var token: String? = null
}
