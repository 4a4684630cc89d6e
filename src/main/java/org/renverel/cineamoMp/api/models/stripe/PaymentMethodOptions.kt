/*
 * Holds options for each payment method: missing keys leave the object fields null and the three
 * list fields empty.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.Serializable

@Serializable
class PaymentMethodOptions {
    val bancontact: Bancontact? = null
    val card: Card? = null
    /**
     * The list fields are non-null with empty defaults, so a missing key gives an empty list
     * rather than null.
     */
    val eps: List<String> = emptyList()
    val giropay: List<String> = emptyList()
    val ideal: List<String> = emptyList()
    val link: Link? = null
}
