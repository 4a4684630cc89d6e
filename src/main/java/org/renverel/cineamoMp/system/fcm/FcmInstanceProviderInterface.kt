/*
 * Callback-based access to a push messaging token and topic subscriptions, with optional
 * completion callbacks.
 */
package org.renverel.cineamoMp.system.fcm

interface FcmInstanceProviderInterface {
    fun getTokenByCallback(callback: (String?) -> Unit)
    fun subscribeToTopic(topic: String, completion: (() -> Unit)? = null)
    fun unsubscribeFromTopic(topic: String, completion: (() -> Unit)? = null)
    fun deleteToken(callback: () -> Unit)
}
