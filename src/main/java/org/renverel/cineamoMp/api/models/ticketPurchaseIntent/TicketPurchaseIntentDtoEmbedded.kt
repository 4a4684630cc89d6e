/*
 * Nested object of a purchase intent, carrying the whole showing object rather than an id.
 */
package org.renverel.cineamoMp.api.models.ticketPurchaseIntent

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.showing.ShowingDto

@Serializable
class TicketPurchaseIntentDtoEmbedded {
    var showing: ShowingDto? = null
}
