/*
 * Serializable cart item whose fields all default to null; the nested product data is held under
 * _embedded.
 */
package org.renverel.cineamoMp.api.models.cartItem

import kotlinx.serialization.Serializable

@Serializable
class CartItemDto {
    var id: Int? = null
    var productId: Int? = null
    var quantity: Int? = null
    var createdDatetime: String? = null
    var _embedded: CartItemDtoEmbedded? = null
}
