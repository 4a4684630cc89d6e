/*
 * Wraps an org.json JSONObject behind the multiplatform JsonModelContainerInterface, so shared
 * code reads keys without Android types. Nested objects and arrays are wrapped again on each
 * access: objects become new containers, and arrays become lists of string or object containers.
 * Scalar getters pass straight to JSONObject and throw its JSONException on a missing key or a
 * wrong type.
 */
package org.renverel.cineamo.backend.network.json.model

import org.json.JSONArray
import org.json.JSONObject
import org.renverel.cineamoMp.backend.network.json.model.JsonContainerInterface
import org.renverel.cineamoMp.backend.network.json.model.JsonModelContainerInterface
import org.renverel.cineamoMp.backend.network.json.model.JsonStringContainer

class AndroidJsonModelContainer(val json: JSONObject) : JsonModelContainerInterface {

    /**
     * Objects and arrays come back wrapped; any other value is returned as org.json holds it,
     * which for a JSON null is JSONObject.NULL.
     */
    override operator fun get(key: String): Any {
        return if (json.get(key) is JSONObject) {
            this.getJSONObject(key)
        } else if (json.get(key) is JSONArray) {
            this.getJSONArray(key)
        } else {
            json.get(key)
        }
    }

    override fun getBoolean(key: String): Boolean {
        return json.getBoolean(key)
    }

    override fun isNull(key: String): Boolean {
        return json.isNull(key)
    }

    override fun getString(key: String): String {
        return json.getString(key)
    }

    override fun getInt(key: String): Int {
        return json.getInt(key)
    }

    override fun getJSONObject(key: String): JsonModelContainerInterface {
        return AndroidJsonModelContainer(json.getJSONObject(key))
    }

    override fun getJSONArray(key: String): List<JsonContainerInterface> {
        val jsonArray: JSONArray = json.getJSONArray(key)

        val result = mutableListOf<JsonContainerInterface>()

        // Only strings and objects are accepted, so numbers, booleans, nulls and nested arrays
        // throw. For an array like [[1,2]], the inner item is a JSONArray and the message adds a
        // pagination hint.
        for (i in 0 until jsonArray.length()) {
            val current = jsonArray.get(i)
            if (current is String) {
                result.add(
                    JsonStringContainer(current)
                )
            } else if (current is JSONObject) {
                result.add(AndroidJsonModelContainer(current))
            } else {
                val hint = if (current::class.java == JSONArray::class.java) {
                    "maybe missing paginator on server side!"
                } else {
                    ""
                }
                throw RuntimeException("item of json array is not an object, is ${current::class.java.kotlin}... ${hint}")
            }
        }

        return result.toList()
    }

    override fun keys(): List<String> {
        // The iterator from keys() is drained into a list, so each call gives a new snapshot.
        return json.keys().asSequence().toList()
    }

    override fun toString(): String {
        return json.toString()
    }

}
