/*
 * Open serializable product record whose fields are all nullable and default to null.
 */
package org.renverel.cineamoMp.api.models.product

import kotlinx.serialization.Serializable

@Serializable
open class ProductDto {
    var id: Int? = null
    var name: String? = null
    var price: Int? = null
    var type: String? = null
}
