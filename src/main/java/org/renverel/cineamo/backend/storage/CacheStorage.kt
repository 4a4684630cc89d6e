/*
 * Stores each value in its own file under the app's cache directory, named after the key, so
 * reusing one name for two types overwrites the earlier value. Each write turns its value into
 * text (plain, semicolon-joined or JSON) and replaces the file's content. The matching load reads
 * the whole file back and parses it. A missing file makes loaders return a default, null or an
 * empty collection, while malformed content is tolerated by some loaders and throws in others.
 */
package org.renverel.cineamo.backend.storage

import android.content.Context
import java.io.File
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.StorageInterface
import org.renverel.cineamoMp.util.serializer.CinemaDtoListSerializer

open class CacheStorage(val context: Context): StorageInterface {
    override fun writeString(name: String, value: String?)
    {
        val file = File(context.cacheDir, name)
        file.createNewFile()
        // println adds a line terminator after the value, which is why several loaders trim before
        // parsing.
        file.printWriter().use { out -> out.println(value) }
    }

    override fun loadString(name: String, defaultValue: String?): String?
    {
        val file = File(context.cacheDir, name)
        if(!file.exists())
            return defaultValue
        file.bufferedReader().use {
                // Trimming removes the trailing newline that writeString added, so the original
                // text comes back.
                reader -> val s: String = reader.readText().trim() ; return s
        }

    }

    override fun writeStringMap(name: String, value: Map<String, String>) {
        val file = File(context.cacheDir, name)
        file.createNewFile()
        // Encodes the map as a JSON object with string keys and string values.
        val json = Json.encodeToString(MapSerializer(serializer<String>(),serializer<String>()) ,value)
        file.printWriter().use { out -> out.println(json) }
    }

    override fun loadStringMap(name: String): Map<String, String>? {
        val file = File(context.cacheDir, name)
        if(!file.exists())
            return null
        file.bufferedReader().use {
                // An empty file gives null rather than a JSON decoding error.
                reader -> val s: String = reader.readText() ; if(s.isEmpty()) return null else
            return Json.decodeFromString(MapSerializer(serializer<String>(),serializer<String>()), s )
        }
    }

    override fun writeInt(name: String, value: Int)
    {
        val file = File(context.cacheDir, name)
        file.createNewFile()
        file.printWriter().use { out -> out.println(value) }
    }

    override fun loadInt(name: String, defaultValue: Int): Int {
        val file = File(context.cacheDir, name)
        if(!file.exists())
            return defaultValue
        file.bufferedReader().use {
                // Content that is not an integer falls back to the default instead of throwing.
                reader -> val s: String = reader.readText().trim() ; return s.toIntOrNull() ?: defaultValue
        }
    }

    override fun writeIntArray(name: String, values: List<Int>) {
        val file = File(context.cacheDir, name)
        if(!file.exists())
            file.createNewFile()
        // For example, [3, 7] is stored as "3;7", and an empty list is stored as an empty line.
        file.printWriter().use { out -> out.println(values.joinToString(";")) }
    }

    override fun loadIntArray(name: String): List<Int>? = File(context.cacheDir, name).let {
            // A missing file gives null, but an empty file or empty list gives an empty list. Any
            // entry that is not an integer makes toInt throw.
            file -> if(file.exists()) file .bufferedReader().use { reader -> reader.readText().trim().takeIf { it.isNotEmpty() }?.split(";")?.map { it.toInt() } ?: emptyList() } else null }

    override fun writeFloat(name: String, value: Float)
    {
        val file = File(context.cacheDir, name)
        file.createNewFile()
        file.printWriter().use { out -> out.println(value) }
    }

    override fun loadFloat(name: String, defaultValue: Float): Float {
        val file = File(context.cacheDir, name)
        if(!file.exists())
            return defaultValue
        file.bufferedReader().use {
                reader -> val s: String = reader.readText() ; return s.toFloatOrNull() ?: defaultValue
        }
    }

    override fun writeBool(name: String, value: Boolean) {
        val file = File(context.cacheDir, name)
        file.createNewFile()
        file.printWriter().use { out -> out.println(value) }
    }

    override fun loadBool(name: String): Boolean = File(context.cacheDir, name).let {
            // A missing file reads as false, and only the text "true" (ignoring case) reads as
            // true.
            file -> file.exists() && file.bufferedReader().use { reader -> reader.readText().trim().toBoolean() }
        }

    override fun writeCinemaArray(name: String, values: List<CinemaDto>) {
        val file = File(context.cacheDir, name)
        if(!file.exists())
            file.createNewFile()

        // Uses the same HttpClient.json configuration as loadCinemaArray, so the stored form
        // round-trips.
        val json = HttpClient.json.encodeToString(CinemaDtoListSerializer, values)
        file.printWriter().use { out -> out.println(json) }
    }

    override fun loadCinemaArray(name: String): List<CinemaDto>{
        return File(context.cacheDir, name).let {
                // A missing file gives an empty list, and content that cannot be decoded throws.
                file -> if(file.exists()) file .bufferedReader().use { reader -> HttpClient.json.decodeFromString(CinemaDtoListSerializer, reader.readText()) } else listOf()
        }
    }

    override fun writeBoolMap(
        name: String,
        key: String,
        value: Boolean
    ) {
        // Reads the whole map and rewrites the file on every call
        val map = loadBoolMap(name).toMutableMap()
        // Replaces any earlier value for this key and keeps every other key.
        map[key] = value
        val file = File(context.cacheDir, name)
        if(!file.exists())
            file.createNewFile()

        val json = HttpClient.json.encodeToString(MapSerializer(serializer<String>(),serializer<Boolean>()) ,map)
        file.printWriter().use { out -> out.println(json) }
    }

    override fun loadBoolMap(name: String): Map<String, Boolean>{
        return File(context.cacheDir, name).let {
                // A missing file gives an empty map, which lets writeBoolMap start a new map on
                // its first call.
                file -> if(file.exists()) file .bufferedReader().use { reader -> HttpClient.json.decodeFromString(MapSerializer(serializer<String>(),serializer<Boolean>()), reader.readText()) }
            else mapOf()
        }
    }

    override fun writePosition(name: String, value: Position?) {
        val file = File(context.cacheDir, name)
        file.createNewFile()
        // For example, latitude 52.5 and longitude 13.4 are stored as "52.5;13.4".
        file.printWriter().use { out -> out.println(if(value != null) "${value.latitude};${value.longitude}" else null) }
    }

    override fun loadPosition(name: String): Position? {
        val file = File(context.cacheDir, name)
        if(!file.exists())
            return null
        file.bufferedReader().use {
                reader -> val values = reader.readText().split(";")
            // A null position was written as "null", which splits into one element and so loads as
            // null. The newline left after the longitude is accepted by float parsing.
            return if(values.size == 2) Position(values[0].toFloat(), values[1].toFloat())
            else null
        }
    }

    override fun delete(name: String) {
        val file = File(context.cacheDir, name)
        if(file.exists()) {
            // Deleting a name with no file is a no-op.
            file.delete()
        }
    }

    override fun exists(name: String): Boolean {
        val file = File(context.cacheDir, name)
        // A directory with this name counts as not existing, because isFile is checked.
        return file.isFile && file.exists()
    }
}
