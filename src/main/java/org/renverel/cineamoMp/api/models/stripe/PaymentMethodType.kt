/*
 * Lists the payment method kinds, each encoded and decoded by its lowercase @SerialName string.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodType(value: String) {
    @SerialName("card")
    CARD("card"),

    @SerialName("bancontact")
    BANCONTACT("bancontact"),

    @SerialName("eps")
    EPS("eps"),

    @SerialName("giropay")
    GIROPAY("giropay"),

    @SerialName("ideal")
    IDEAL("ideal"),

    @SerialName("link")
    LINK("link"),
}
