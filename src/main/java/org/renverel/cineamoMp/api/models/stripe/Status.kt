/*
 * Enum with a single payment status; on the wire it is the snake_case string given by @SerialName,
 * not the constant's name.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Status(value: String) {

    @SerialName("requires_payment_method")
    REQUIRES_PAYMENT_METHOD("requires_payment_method")

}
