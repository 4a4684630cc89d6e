/*
 * Records a ticket purchase intent for a showing on the backend. The call is fire-and-forget, and
 * each request runs in a freshly created MainScope. Without a message id, the intent is created at
 * once with no reason. With one, the message is fetched first, its relation is mapped to a
 * purchase reason, and the intent is created only when a reason results.
 */
package org.renverel.cineamoMp.util.helper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.ticketPurchaseIntent.TicketPurchaseIntentInputDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.constants.TicketPurchaseIntentConstants

class TicketPurchaseIntentHelper {
    companion object {
        fun sendTicketPurchaseIntentRequest(applicationController: ApplicationControllerInterface, showing: ShowingDto, messageId: String?) {
            // A missing message id still records an intent, just without a reason.
            if (messageId == null) {
                defaultTicketPurchaseIntentRequest(applicationController, showing, null)
                return
            }

            // The lookup is asynchronous, so intent creation happens later, inside the success
            // callback.
            MainScope().launch {
                applicationController.apiMessageRepository.getById(messageId, ApiResultHandler.createSingle(
                    { result ->
                        val relation = MessageHelper.getMessageRelation(result)

                        val purchaseReason = relation?.let {
                            // Only the marketing-assistant relation maps to a reason. A null
                            // relation or any other relation yields null.
                            when (relation) {
                                MessageHelper.MessageRelation.MARKETING_ASSISTANT -> TicketPurchaseIntentConstants.PurchaseReason.MARKETING_ASSISTANT_NOTIFICATION_PUSH
                                else -> null
                            }
                        }

                        // Unlike the null-message path, no reason here means no intent is sent at
                        // all.
                        if (purchaseReason != null) {
                            defaultTicketPurchaseIntentRequest(applicationController, showing, purchaseReason)
                        }
                    },
                    { _, _ -> }
                ))
            }
        }

        fun defaultTicketPurchaseIntentRequest(applicationController: ApplicationControllerInterface, showing: ShowingDto, purchaseReason: TicketPurchaseIntentConstants.PurchaseReason? ) {
            // The create call's result is not examined here, and the scope is never cancelled.
            MainScope().launch {
                applicationController.apiTicketPurchaseIntentRepository.create(TicketPurchaseIntentInputDto().apply {
                    this.showing = showing.id
                    this.purchaseReason = purchaseReason
                })
            }
        }
    }
}
