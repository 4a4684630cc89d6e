/*
 * Serializable holder of three nullable strings (cart, locale, currency), each null until set.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.Serializable

@Serializable
class StripePaymentIntentInputDto {
    var cart: String? = null
    var locale: String? = null
    var currency: String? = null
}
