/*
 * Builds a new Gson on each call, with a default date pattern for java.util dates and
 * DateDeserializer registered for the multiplatform Date type.
 */
package org.renverel.cineamo.backend.network.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.renverel.cineamoMp.system.date.Date

class GsonFactory {
    companion object {
        fun getInstance(): Gson {
            val gsonBuilder: GsonBuilder =
                GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                DateDeserializer()
            )
            return gsonBuilder.create()
        }
    }
}
