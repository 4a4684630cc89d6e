/*
 * Serializable input for a purchase intent: the showing as an integer id plus a purchase reason.
 */
package org.renverel.cineamoMp.api.models.ticketPurchaseIntent

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.TicketPurchaseIntentConstants

@Serializable
class TicketPurchaseIntentInputDto {
    var showing: Int? = null
    var purchaseReason: TicketPurchaseIntentConstants.PurchaseReason? = null
}
