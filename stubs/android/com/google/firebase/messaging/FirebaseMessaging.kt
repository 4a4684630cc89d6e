// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served by any registry): with no
// FCM here the token is an id made on this device, kept until deleteToken, and topic subscriptions
// are kept in memory. Results come as completed Tasks (play-services-tasks).
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }

    private var currentToken: String? = null

    val topics = mutableSetOf<String>()

    val token: Task<String>
        @Synchronized get() = Tasks.forResult(currentToken ?: UUID.randomUUID().toString().also { currentToken = it })

    /** FCM issued [token] to this device, as announced by a NEW_TOKEN intent. */
    @Synchronized
    internal fun newToken(token: String) {
        currentToken = token
    }

    @Synchronized
    fun deleteToken(): Task<Void> {
        currentToken = null
        return Tasks.forResult(null)
    }

    fun subscribeToTopic(topic: String): Task<Void> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        topics.remove(topic)
        return Tasks.forResult(null)
    }
}
