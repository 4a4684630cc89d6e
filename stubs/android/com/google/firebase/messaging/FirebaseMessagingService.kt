// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served by any registry):
// a plain Service that, like the real one, turns a RECEIVE intent into onMessageReceived and a
// NEW_TOKEN intent into onNewToken, after making the delivered token FirebaseMessaging's current one.
// Nothing here talks to FCM; a test starts the service with such an intent or calls onMessageReceived directly.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.google.android.c2dm.intent.RECEIVE" -> onMessageReceived(RemoteMessage(intent.extras ?: android.os.Bundle()))
            "com.google.firebase.messaging.NEW_TOKEN" -> intent.getStringExtra("token")?.let {
                FirebaseMessaging.getInstance().newToken(it)
                onNewToken(it)
            }
        }
        stopSelfResult(startId)
        return START_NOT_STICKY
    }
}
