/*
 * Serializable cart item input where product is a plain Int rather than an embedded object.
 */
package org.renverel.cineamoMp.api.models.cartItem

import kotlinx.serialization.Serializable

@Serializable
class CartItemInputDto {
    var id: Int? = null
    var product: Int? = null
    var quantity: Int? = null
}
