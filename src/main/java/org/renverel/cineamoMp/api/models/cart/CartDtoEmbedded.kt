/*
 * Carries the nested user for a cart's _embedded field, null when absent.
 */
package org.renverel.cineamoMp.api.models.cart

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class CartDtoEmbedded {
    var user: UserDto? = null
}
