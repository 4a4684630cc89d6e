/*
 * Turns a JSON value into the multiplatform Date by reading it as text and parsing it in the CET
 * time zone. It first tries a full timestamp with seconds, then falls back to a date-only pattern
 * when that parse fails.
 */
package org.renverel.cineamo.backend.network.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.renverel.cineamo.util.date.toMpDate
import org.renverel.cineamoMp.system.date.Date
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date {
        val asString = json?.asString
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMAN).apply {
            timeZone = TimeZone.getTimeZone("CET")
        }

        return try {
            val parsed = simpleDateFormat.parse(asString)
            parsed.toMpDate()
        } catch (e: ParseException) {
            // A value holding only year, month and day fails the first pattern and lands here as
            // midnight CET; a ParseException from this second pattern is not caught and reaches
            // Gson.
            val simpleDateFormatYmd = SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN).apply {
                timeZone = TimeZone.getTimeZone("CET")
            }
            val parsed = simpleDateFormatYmd.parse(asString)
            parsed.toMpDate()
        }
    }

}
