/*
 * Serializable ticket purchase intent holding an id, a purchase reason and its related showing,
 * nested inside _embedded.
 */
package org.renverel.cineamoMp.api.models.ticketPurchaseIntent

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.TicketPurchaseIntentConstants

@Serializable
class TicketPurchaseIntentDto {
    var id: Int? = null
    var purchaseReason: TicketPurchaseIntentConstants.PurchaseReason? = null
    var _embedded: TicketPurchaseIntentDtoEmbedded? = null
}
