/*
 * Enum with one object kind, written as its @SerialName string; with default decoding settings,
 * any other string is rejected.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentObject(value: String) {
    @SerialName("payment_intent")
    PAYMENT_INTENT("payment_intent")
}
