/*
 * Handles Firebase Cloud Messaging callbacks for the app. A new token leads to a
 * notification-subscription call through the application controller's repository, and an incoming
 * message is logged and then passed to a Processor.
 */
package org.renverel.cineamo.system.android.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.system.android.services.message.Processor

class FirebaseMessageService : FirebaseMessagingService() {

    /**
     * Coroutines started from this scope run on the main dispatcher.
     */
    private val mainScope = MainScope()

    override fun onNewToken(s: String) {
        super.onNewToken(s)

        val controller = ApplicationController.getInstance(applicationContext)
        // The subscription uses the token delivered to this callback, not the s argument, and a
        // null token is ignored.
        controller.apiNotificationSubscriptionRepository.provideNewFcmToken { token: String? ->
            token?.let {
                mainScope.launch {
                    controller.apiNotificationSubscriptionRepository.setNotificationSubscription(
                        token
                    )
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        ApplicationController.getInstance(applicationContext).logger.log(FirebaseMessageService::class, "received message")


        // A new Processor is created for every message, using the application context.
        val messageProcessor = Processor(applicationContext)

        messageProcessor.processRawMessage(remoteMessage)


    }
}
