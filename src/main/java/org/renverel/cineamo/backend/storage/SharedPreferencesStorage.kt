/*
 * Persists typed settings in one private SharedPreferences file behind StorageInterface, and every
 * method reopens that file by SHARED_PREFERENCES_KEY. Ints, floats and booleans are stored as
 * native preference types. Other values are flattened to strings: string maps and bool maps become
 * JSON, int lists and positions become semicolon-joined text, and cinema lists go through
 * HttpClient.json with CinemaDtoListSerializer. Writes use apply(), which updates the in-memory
 * copy at once and saves to disk in the background, so a load right after a write already sees the
 * new value.
 */
package org.renverel.cineamo.backend.storage

import android.content.Context

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.StorageInterface
import org.renverel.cineamoMp.util.serializer.CinemaDtoListSerializer

class SharedPreferencesStorage(val context: Context) : StorageInterface {
    companion object {
        const val SHARED_PREFERENCES_KEY: String = "shared_preferences_key"
    }

    /**
     * Passing null as value removes the key, because the editor treats putString with null the
     * same as remove.
     */
    override fun writeString(name: String, value: String?) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            putString(name, value)
            apply()
        }
    }

    override fun loadString(name: String, defaultValue: String?): String? {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val storedString = sharedPrefs.getString(name, null)
        // An empty stored string is treated the same as a missing key.
        return if (storedString.isNullOrEmpty()) {
            defaultValue
        } else {
            storedString
        }
    }

    override fun writeStringMap(name: String, value: Map<String, String>) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            // An empty map deletes the key instead of storing an empty JSON object, so
            // loadStringMap then returns null rather than an empty map.
            if (value.isEmpty()) {
                remove(name)
            } else {
                putString(name, Json.encodeToString(
                    MapSerializer(String.serializer(), String.serializer()),
                    value
                ))
            }
            apply()
        }
    }

    override fun loadStringMap(name: String): Map<String, String>? {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val mapString = sharedPrefs.getString(name, null)
        // Missing or empty text gives null. Any other text must be a valid JSON object of string
        // pairs, or decodeFromString throws.
        return if (mapString.isNullOrEmpty()) {
            null
        } else {
            Json.decodeFromString(
                MapSerializer(String.serializer(), String.serializer()),
                mapString
            )
        }
    }

    override fun writeInt(name: String, value: Int) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            // Drop a value that was previously stored as a string
            val stringValue: Int? = try {
                context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
                    .getString(name, null)?.toIntOrNull()
            } catch (e: Exception) {
                null
            }
            // If the key already holds an int, getString throws ClassCastException, and the catch
            // turns that into null. A numeric string such as "42" parses to 42 and is removed. In
            // every case putInt then replaces whatever the key held.
            if (stringValue != null) {
                remove(name)
            }
            putInt(name, value)
            apply()
        }
    }

    override fun loadInt(name: String, defaultValue: Int): Int {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)

        // Migrate a value that was previously stored as a string to an int
        try {
            val editor = sharedPrefs.edit()
            val stringAsIntOrNull =
                context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
                    .getString(name, null)?.toIntOrNull()
            // Example: a stored string "7" parses to 7 and is rewritten as int 7, and because
            // apply() updates memory at once, the getInt below returns 7. When the key already
            // holds an int, getString throws and the empty catch skips the migration.
            if (stringAsIntOrNull != null) {
                with (editor) {
                    remove(name)
                    putInt(name, stringAsIntOrNull)
                    apply()
                }
            }
        } catch (e: Exception) {
        }

        return sharedPrefs.getInt(name, defaultValue)
    }

    override fun writeIntArray(name: String, values: List<Int>) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            // An empty list is stored as an empty string, which loadIntArray reads back as an
            // empty list, while a key that was never written gives null.
            putString(name, values.joinToString(";"))
            apply()
        }
    }

    override fun loadIntArray(name: String): List<Int>? {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val intListAsString = sharedPrefs.getString(name, null)
        // Example: "3;14" splits to "3" and "14" and maps to [3, 14], while "" splits to a single
        // empty part that the filter drops. A part that is not an integer makes parseInt throw
        // NumberFormatException.
        return intListAsString?.trim()?.split(";")?.filter { it.isNotEmpty() }?.map { Integer.parseInt(it) }
    }

    override fun writeFloat(name: String, value: Float) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with(sharedPrefs.edit()) {
            putFloat(name, value)
            apply()
        }
    }

    override fun loadFloat(name: String, defaultValue: Float): Float {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        return sharedPrefs.getFloat(name, defaultValue)
    }

    override fun writeBool(name: String, value: Boolean) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            putBoolean(name, value)
            apply()
        }
    }

    /**
     * A missing key reads as false, so an absent value and an explicit false look the same.
     */
    override fun loadBool(name: String): Boolean {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        return sharedPrefs.getBoolean(name, false)
    }

    override fun writeCinemaArray(name: String, values: List<CinemaDto>) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            putString(
                name,
                HttpClient.json.encodeToString(CinemaDtoListSerializer, values)
            )
            apply()
        }
    }

    override fun loadCinemaArray(name: String): List<CinemaDto> {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val cinemaString = sharedPrefs.getString(name, null)
        // A missing key yields an empty list. Stored text is decoded with the same Json instance
        // and serializer that writeCinemaArray encodes with.
        return if (cinemaString != null) {
            HttpClient.json.decodeFromString(CinemaDtoListSerializer, cinemaString)
        } else {
            emptyList()
        }
    }

    override fun writeBoolMap(name: String, key: String, value: Boolean) {
        // Read-modify-write: the whole map is loaded, one entry is set or overwritten, and the
        // whole map is written back. Example: with {"a":true} stored, key "b" and value false give
        // {"a":true,"b":false}.
        val currentMap = loadBoolMap(name).toMutableMap()

        currentMap[key] = value

        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            putString(
                name,
                HttpClient.json.encodeToString(MapSerializer(String.serializer(), Boolean.serializer()), currentMap)
            )
            apply()
        }
    }

    override fun loadBoolMap(name: String): Map<String, Boolean> {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val mapString = sharedPrefs.getString(name, null)
        return if (mapString != null) {
            HttpClient.json.decodeFromString(MapSerializer(String.serializer(), Boolean.serializer()), mapString)
        } else {
            emptyMap()
        }
    }

    override fun writePosition(name: String, value: Position?) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            if (value != null) {
                // The floats use Kotlin's default toString, so latitude 52.5 and longitude 13.4
                // become "52.5;13.4", which loadPosition splits back. A null position deletes the
                // key.
                putString(name, "${value.latitude};${value.longitude}")
            } else {
                remove(name)
            }
            apply()
        }
    }

    override fun loadPosition(name: String): Position? {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val positionString = sharedPrefs.getString(name, null)
        if (positionString != null) {
            val positionParts = positionString.split(";")
            // Text without exactly one semicolon returns null. Two parts that are not numbers make
            // toFloat throw NumberFormatException.
            if (positionParts.size == 2) {
                return Position(positionParts[0].toFloat(), positionParts[1].toFloat())
            }
        }
        return null
    }

    override fun delete(name: String) {
        val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        with (sharedPrefs.edit()) {
            remove(name)
            apply()
        }
    }

    override fun exists(name: String): Boolean {
        // Goes through loadString, so a key holding an empty string gives the same answer as a
        // missing key.
        return loadString(name) != null
    }
}
