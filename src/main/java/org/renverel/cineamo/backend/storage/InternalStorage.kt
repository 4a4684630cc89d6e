/*
 * Persists values as one text file per key name in the app's private files directory, behind
 * StorageInterface. Every write method creates the file if needed and replaces its contents with
 * println, so each stored text ends in a line break that the matching load method strips or
 * tolerates. Numbers and booleans are stored as their text form, int lists and positions are
 * joined by semicolons, and maps and cinema lists are stored as JSON. A missing file yields a
 * default, null or an empty collection, depending on the method.
 */
package org.renverel.cineamo.backend.storage

import android.content.Context

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.StorageInterface
import org.renverel.cineamoMp.util.serializer.CinemaDtoListSerializer

/**
 * The context is used only to resolve filesDir, so every key name is a file path relative to it.
 */
class InternalStorage(val context: Context): StorageInterface {

    override fun writeString(name: String, value: String?) {
        val file = File(context.filesDir, name)
        // createNewFile does nothing when the file already exists; the writer that follows
        // truncates it, so old contents are replaced, not appended to.
        file.createNewFile()
        file.printWriter().use { out -> out.println(value) }
    }

    override fun loadString(name: String, defaultValue: String?): String? {
        val file = File(context.filesDir, name)
        if (!file.exists()) return defaultValue
        // Strips the line break added by println; an empty stored string falls back too, so
        // writeString("a", "") then loadString("a", "x") gives "x".
        return file.readText().removeSuffix(System.lineSeparator()).ifEmpty { defaultValue }
    }

    @Throws(IOException::class)
    override fun writeStringMap(name: String, value: Map<String, String>) {
        val file = File(context.filesDir, name)
        file.createNewFile()
        val text = Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), value)
        file.printWriter().use { out -> out.println(text) }
    }

    @Throws(FileNotFoundException::class)
    override fun loadStringMap(name: String): Map<String, String>? {
        val file = File(context.filesDir, name)
        if (file.exists()) {
            val text = file.readText()
            // An empty file gives null; otherwise the trailing line break is whitespace after the
            // JSON object, which the parser skips.
            return if (text.isEmpty()) return null else Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), text)
        }
        return null
    }

    override fun writeInt(name: String, value: Int) {
        val file = File(context.filesDir, name)
        file.createNewFile()
        file.printWriter().use { out -> out.println(value) }
    }

    override fun loadInt(name: String, defaultValue: Int): Int {
        val file = File(context.filesDir, name)
        if (!file.exists()) return defaultValue
        // The value was written with a trailing line break
        return file.readText().trim().toIntOrNull() ?: defaultValue
    }

    override fun writeIntArray(name: String, values: List<Int>) {
        val file = File(context.filesDir, name)
        file.createNewFile()
        // For example [1, 2, 3] is stored as "1;2;3".
        val text = values.joinToString(";")
        file.printWriter().use { out -> out.println(text) }
    }

    override fun loadIntArray(name: String): List<Int>? {
        val file = File(context.filesDir, name)
        if (file.exists()) {
            val text = file.readText()
            // Trimming removes the line break, so "1;2;3\n" gives [1, 2, 3] and a blank file gives
            // an empty list; a part that is not an integer throws NumberFormatException.
            return text.trim().takeIf { it.isNotEmpty() }?.split(";")?.map { it.toInt() } ?: emptyList()
        }
        return null
    }

    override fun writeFloat(name: String, value: Float) {
        val file = File(context.filesDir, name)
        file.createNewFile()
        file.printWriter().use { out -> out.println(value) }
    }

    override fun loadFloat(name: String, defaultValue: Float): Float {
        val file = File(context.filesDir, name)
        if (!file.exists()) return defaultValue
        return file.readText().toFloatOrNull() ?: defaultValue
    }

    override fun writeBool(name: String, value: Boolean) {
        val file = File(context.filesDir, name)
        file.createNewFile()
        file.printWriter().use { out -> out.println(value) }
    }

    override fun loadBool(name: String): Boolean {
        val file = File(context.filesDir, name)
        if (!file.exists()) return false
        // The value was written with a trailing line break
        return file.readText().trim().toBoolean()
    }

    override fun writeCinemaArray(name: String, values: List<CinemaDto>) {
        val file = File(context.filesDir, name)
        file.createNewFile()
        // Uses the shared HttpClient.json configuration, and loadCinemaArray must decode with the
        // same serializer and instance.
        val text = HttpClient.json.encodeToString(CinemaDtoListSerializer, values)
        file.printWriter().use { out -> out.println(text) }
    }

    override fun loadCinemaArray(name: String): List<CinemaDto> {
        val file = File(context.filesDir, name)
        if (file.exists()) {
            val text = file.readText()
            // Malformed content throws from decodeFromString instead of returning an empty list.
            return HttpClient.json.decodeFromString(CinemaDtoListSerializer, text)
        }
        return emptyList()
    }

    override fun writeBoolMap(name: String, key: String, value: Boolean) {
        // Read-modify-write: existing entries survive and only this key changes, so {"a":true}
        // plus key "b" set to false becomes {"a":true,"b":false}.
        val map = loadBoolMap(name).toMutableMap()
        map[key] = value
        val file = File(context.filesDir, name)
        file.createNewFile()
        val text = HttpClient.json.encodeToString(MapSerializer(String.serializer(), Boolean.serializer()), map)
        file.printWriter().use { out -> out.println(text) }
    }

    override fun loadBoolMap(name: String): Map<String, Boolean> {
        val file = File(context.filesDir, name)
        if (file.exists()) {
            val text = file.readText()
            return HttpClient.json.decodeFromString(MapSerializer(String.serializer(), Boolean.serializer()), text)
        }
        return emptyMap()
    }

    override fun writePosition(name: String, value: Position?) {
        val file = File(context.filesDir, name)
        file.createNewFile()
        file.printWriter().use { out ->
            val text = value?.let { "${it.latitude};${it.longitude}" }
            out.println(text)
        }
    }

    // Stored as "latitude;longitude"
    override fun loadPosition(name: String): Position? {
        val file = File(context.filesDir, name)
        if (!file.exists()) return null
        val text = file.readText()
        val data = text.split(";")
        // "12.5;3.25\n" splits into "12.5" and "3.25\n"; the trailing line break is whitespace
        // that toFloat accepts.
        return if (data.size == 2) Position(data[0].toFloat(), data[1].toFloat())
        else null
    }

    override fun delete(name: String) {
        val file = File(context.filesDir, name)
        if (file.exists()) {
            // The boolean result of delete is not checked, so a failed deletion goes unreported.
            file.delete()
        }
    }

    override fun exists(name: String): Boolean {
        val file = File(context.filesDir, name)
        // isFile is false for directories as well as missing paths, so a directory with this name
        // does not count as stored.
        return file.isFile && file.exists()
    }
}
