/*
 * Declares named storage of booleans, numbers, strings, boolean and string maps, int lists, cinema
 * lists and positions; several loaders take a default value or return null, so callers must handle
 * absent data.
 */
package org.renverel.cineamoMp.storage

import java.io.FileNotFoundException
import java.io.IOException
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.model.Position

interface StorageInterface {
    fun delete(name: String)
    fun exists(name: String): Boolean
    fun loadBool(name: String): Boolean
    fun loadBoolMap(name: String): Map<String, Boolean>
    /**
     * The Throws annotation exposes FileNotFoundException as a checked exception to Java callers,
     * beside the nullable result.
     */
    @Throws(FileNotFoundException::class)
    fun loadStringMap(name: String): Map<String, String>?
    fun loadCinemaArray(name: String): List<CinemaDto>
    fun loadFloat(name: String, default: Float = 0.0f): Float
    fun loadInt(name: String, default: Int = 0): Int
    fun loadPosition(name: String): Position?
    fun loadIntArray(name: String): List<Int>?
    fun loadString(name: String, default: String? = null): String?
    fun writeBool(name: String, value: Boolean)
    /**
     * Takes one key and value for the named boolean map instead of a whole map.
     */
    fun writeBoolMap(name: String, key: String, value: Boolean)
    @Throws(IOException::class)
    fun writeStringMap(name: String, value: Map<String, String>)
    fun writeCinemaArray(name: String, values: List<CinemaDto>)
    fun writeFloat(name: String, value: Float)
    fun writeInt(name: String, value: Int)
    fun writeIntArray(name: String, values: List<Int>)
    fun writePosition(name: String, value: Position?)
    fun writeString(name: String, value: String?)
}
