/*
 * Connects the shared push layer to Firebase Cloud Messaging. A token fetch starts as soon as an
 * instance is built. Each later fetch updates a cached token, which is what callbacks receive.
 */
package org.renverel.cineamo.backend

import android.text.TextUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import org.renverel.cineamoMp.system.fcm.FcmInstanceProviderInterface

class FcmInstanceProvider: FcmInstanceProviderInterface {
    private var token: String? = null

    init {
        getTokenByCallback{}
    }

    /**
     * The completion runs right away, without waiting for the returned subscription task to
     * finish.
     */
    override fun subscribeToTopic(topic: String, completion: (() -> Unit)?) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
        completion?.invoke()
    }
    override fun unsubscribeFromTopic(topic: String, completion: (() -> Unit)?) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
        completion?.invoke()
    }

    override fun getTokenByCallback(callback: (String?) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if(task.isSuccessful && task.result != null && !TextUtils.isEmpty(task.result)){
                token = task.result
            } else {
                Log.w("fcm", "getInstanceId failed", task.exception)
            }
            // If the fetch failed or returned an empty token, the callback gets the token cached
            // earlier, or null if none was cached.
            callback.invoke(token)
        }
    }

    override fun deleteToken(callback: () -> Unit) {
        // The callback runs on completion, whether or not the deletion succeeded; the cached token
        // is not cleared.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { callback.invoke() }
    }
}
