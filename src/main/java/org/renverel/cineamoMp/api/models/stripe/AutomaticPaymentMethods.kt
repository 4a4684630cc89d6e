/*
 * Serializable automatic payment-method settings, with both fields null by default.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.Serializable

@Serializable
class AutomaticPaymentMethods {
    val allow_redirects: String? = null
    val enabled: Boolean? = null
}
