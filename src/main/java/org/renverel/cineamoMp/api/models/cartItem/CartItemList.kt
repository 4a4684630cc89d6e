/*
 * Holds the list decoded from a JSON object's hyphenated "cart-items" key.
 */
package org.renverel.cineamoMp.api.models.cartItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CartItemList {
    @SerialName("cart-items")
     var cartItems: List<CartItemDto>? = null
}
