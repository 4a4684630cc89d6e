/*
 * Serializable cart input: user is a plain Int rather than a nested object, plus item inputs.
 */
package org.renverel.cineamoMp.api.models.cart

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cartItem.CartItemInputDto

@Serializable
class CartInputDto {
    var user: Int? = null
    var items: List<CartItemInputDto>? = null
}
