/*
 * Serializable cart record; every field defaults to null, and the user sits nested under
 * _embedded.
 */
package org.renverel.cineamoMp.api.models.cart

import kotlinx.serialization.Serializable

@Serializable
class CartDto {
    var uuid: String? = null
    var createdDatetime: String? = null
    var amount: Int? = null
    var _embedded: CartDtoEmbedded? = null
}
