/*
 * Lists deal categories for kotlinx.serialization, each encoded as a lowercase string.
 */
package org.renverel.cineamoMp.constants

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class DealConstants {

    /**
     * Every SerialName equals its category value, so serialized and property text match.
     */
    @Serializable
    enum class Category(val category: String)  {
        @SerialName("ticket_discount")
        TICKET_DISCOUNT("ticket_discount"),
        @SerialName("product_discount")
        PRODUCT_DISCOUNT("product_discount"),
        @SerialName("miscellaneous")
        MISCELLANEOUS("miscellaneous"),
    }
}
