/*
 * Turns incoming push messages into app actions. processRawMessage gathers title, body, logo and
 * image and hands "__magic__" messages to their own handler. It then updates the badge, stores
 * displayable messages, and shows or schedules a notification. executeMessage shows a stored
 * message again later. Both paths build the tap intent through getPendingIntent, which opens the
 * loading activity with extras chosen from the message data.
 */
package org.renverel.cineamo.system.android.services.message

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.system.android.Notification
import org.renverel.cineamo.system.android.google.fcm.MagicMessageHandlerMapper
import org.renverel.cineamo.system.android.services.FirebaseMessageService
import org.renverel.cineamo.system.android.services.ViewMapper
import org.renverel.cineamo.view.loading.LauncherLoadingActivity
import org.renverel.cineamoMp.model.fcm.storage.FcmStorageMessage

class Processor(val applicationContext: Context) {

    fun processRawMessage(remoteMessage: RemoteMessage){

        val app = ApplicationController.getInstance(applicationContext)
        val logger = app.logger

        val notification = remoteMessage.notification
        var title = notification?.title
        var body =  notification?.body
        val data = remoteMessage.data



        // Fields from the notification payload win. The data keys "title" and "body" are used only
        // when the payload lacks them.
        title = title ?: data["title"]
        body = body ?: data["body"]
        val logo = data["logo"]
        val image = data["image"]






        if(data.isEmpty())
            logger.log(FirebaseMessageService::class, "data is empty!")


        // Magic messages return before badge handling and storage, so they are never shown as a
        // notification.
        if(data.containsKey("__magic__")){
            val magicValue = data["__magic__"]!!
            val handler = MagicMessageHandlerMapper().build(magicValue, data.toMap())
            handler.execute(applicationContext)
            return
        }

        // A missing or non-numeric "badge" leaves the badge untouched.
        val badge = data["badge"]?.toIntOrNull()
        if(badge != null)
            app.badgeService.setBadge(badge)


        // The badge update above still applies to messages without a title.
        if(title == null){
           logger.log(FirebaseMessageService::class, "remote message notification title is null! potential 'ping' message from server")
           return
        }

        if(body == null){
            logger.logError(FirebaseMessageService::class, "remote message notification body is null!")
            return
        }



        // Only messages with both a title and a body are stored, and storing happens before the
        // notification is shown or scheduled.
        val fcmMessage = FcmStorageMessage(title, body, logo, image,data)
        app.fcmStorageHandler.add(fcmMessage)


        processMessage(title, body, logo, image,data)
    }


    /**
     * Rebuilds a notification from a stored message and always shows it at once, ignoring any
     * "timestamp" in its data.
     */
    fun executeMessage(fcmMessage : FcmStorageMessage){

        val intent = getPendingIntent(fcmMessage.data)
        val title = fcmMessage.title
        val body = fcmMessage.body
        val logo = fcmMessage.logo
        val image = fcmMessage.image


        val notificationService = Notification()
        notificationService.spawnNotification(applicationContext,title,body,logo,image,intent)
    }


    private fun processMessage(title: String, body: String,logo : String? ,image : String?,map : Map<String,String>) {
        val intent = getPendingIntent(map)

        // a "timestamp" (seconds) schedules the notification for later
        if(map.containsKey("timestamp")){
            val stamp = map["timestamp"]!!
            // Seconds become milliseconds, so "120" gives a Date 120000 ms after the epoch.
            val date = Date(stamp.toLong()*1000)

            val notificationService = Notification()
            notificationService.scheduleNotification(applicationContext,title,body,logo,image,intent,date)
        }else{
            val notificationService = Notification()
            notificationService.spawnNotification(applicationContext,title,body,logo,image,intent)
        }
    }

    /**
     * A non-empty "screenId" is mapped through ViewMapper. "viewTarget" is used only when screenId
     * is missing or empty. Either result goes under "parameter", and "messageId" is copied through
     * when present.
     */
    private fun getPendingIntent(map : Map<String,String>) : PendingIntent{
       val intent = Intent(applicationContext, LauncherLoadingActivity::class.java).apply {
            // Clears any existing task so the loading activity starts in a fresh one.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            var screenId : String? = null
            if(map.containsKey("screenId")){
                screenId = map["screenId"]
            }

            if(map.containsKey("viewTarget") && screenId.isNullOrEmpty()){
                val viewTarget = map["viewTarget"]
                if(!viewTarget.isNullOrEmpty()){
                    val intentBuilder = ViewMapper(applicationContext).getIntent(viewTarget, map)
                    putExtra("parameter", intentBuilder)
                }
            }



            if(!screenId.isNullOrEmpty()){
                val intentBuilder = ViewMapper(applicationContext).getIntent(screenId, map)
                putExtra("parameter", intentBuilder)
            }


           if(map.containsKey("messageId")){
               putExtra("messageId", map["messageId"])
           }


       }

        val timestamp = System.currentTimeMillis()
        // The request code mixes the data with the current time, so separate notifications usually
        // get different PendingIntents. With FLAG_UPDATE_CURRENT, a shared code would overwrite
        // the earlier extras.
        val hash = "$map$timestamp".hashCode()
       // Create the PendingIntent instance
       return PendingIntent.getActivity(applicationContext, hash, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

}
