/*
 * Serializable card options, each a nullable string that stays null when its key is absent and is
 * read-only outside the class.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.Serializable

@Serializable
class Card {
    var installments: String? = null
        private set
    var mandate_options: String? = null
        private set
    var network: String? = null
        private set
    var request_three_d_secure: String? = null
        private set
}
