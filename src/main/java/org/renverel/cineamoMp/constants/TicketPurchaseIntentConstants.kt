/*
 * Groups a serializable PurchaseReason enum that has a single constant, encoded by its name.
 */
package org.renverel.cineamoMp.constants

import kotlinx.serialization.Serializable

class TicketPurchaseIntentConstants {

    @Serializable
    enum class PurchaseReason {
        MARKETING_ASSISTANT_NOTIFICATION_PUSH,
    }
}
