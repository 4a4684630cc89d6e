/*
 * Holds a payment method configuration's id and parent, each null when its key is absent.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.Serializable

@Serializable
class PaymentMethodConfigurationDetails {
    val id: String? = null
    val parent: String? = null
}
