/*
 * Declares keyed access to a parsed JSON object through typed getters, a key listing, a raw get
 * and null checks. Objects always report themselves as not single values, which sets them apart
 * from string containers.
 */
package org.renverel.cineamoMp.backend.network.json.model

import org.json.JSONException
import org.renverel.cineamoMp.system.exception.RuntimeException

/**
 * mapping from network json structure
 */
interface JsonModelContainerInterface : JsonContainerInterface {

    @Throws(JSONException::class)
    fun getJSONObject(key: String) : JsonModelContainerInterface

    /**
     * Elements may mix nested object containers and single-value string containers.
     */
    @Throws(RuntimeException::class, JSONException::class)
    fun getJSONArray(key: String) : List<JsonContainerInterface>

    @Throws(JSONException::class)
    fun getBoolean(key: String) : Boolean


    @Throws(JSONException::class)
    fun getInt(key: String) : Int


    @Throws(JSONException::class)
    fun getString(key: String) : String

    fun keys():List<String>

    /**
     * ErrorFormJsonParser accepts only a nested container, a List or a String here and throws
     * InvalidJsonException on anything else.
     */
    @Throws(JSONException::class)
    fun get(key: String) : Any

    fun isNull(key: String): Boolean

    /**
     * JsonStringContainerInterface returns true instead, letting callers tell scalar entries from
     * objects.
     */
    override fun isSingleValue(): Boolean{
        // set manually
        return false
    }

    /**
     * returns the string representation of this json object
     */
    override fun toString(): String
}
