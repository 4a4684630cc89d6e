/*
 * Stores FcmStorageMessage values as JSON lines through an FcmStorageInterface and reads them back
 * as a filtered list. Each add trims storage to the newest ten entries, and getAll drops blank
 * lines, entries that fail to decode and entries whose numeric timestamp lies after the current
 * time.
 */
package org.renverel.cineamoMp.system.fcm.storage

import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.model.fcm.storage.FcmStorageMessage
import org.renverel.cineamoMp.system.date.Date

class FcmStorageHandler(val storage: FcmStorageInterface) {

    fun add(message: FcmStorageMessage) {
        val jsonString = HttpClient.json.encodeToString(FcmStorageMessage.serializer(), message)
        storage.add(jsonString)
        // With 12 stored entries, startAt is 2, so only indices 2 to 11 are written back.
        storage.removeAllUntil(10) //TODO: const
    }

    fun clear() {
        storage.clear()
    }

    fun getAll(): List<FcmStorageMessage> {
        return try {
            val date = Date.createDate()
            storage.getAll()
                .filterNot { it.isBlank() }
                .mapNotNull {
                    try {
                        HttpClient.json.decodeFromString(FcmStorageMessage.serializer(), it)
                    } catch (e: RuntimeException) {
                        null
                    }
                }
                .filter {
                    var result = true
                    if (it.data.containsKey("timestamp")) { //TODO: check data constatnt
                        // messages with a timestamp in the future are skipped
                        result = it.data["timestamp"]?.toLongOrNull()?.let { timestamp -> timestamp <= date.timeStamp } ?: true
                    }
                    result
                }
        } catch (e: RuntimeException) {
            return emptyList()
        }
    }
}
