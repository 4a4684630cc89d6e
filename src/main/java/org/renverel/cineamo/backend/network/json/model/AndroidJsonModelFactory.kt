/*
 * Creates containers from JSON text and checks whether text parses as JSON. getFromString accepts
 * only a top-level object and throws JSONException otherwise.
 */
package org.renverel.cineamo.backend.network.json.model

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.renverel.cineamoMp.backend.network.json.model.JsonModelContainerInterface
import org.renverel.cineamoMp.backend.network.json.model.JsonModelFactoryInterface

open class AndroidJsonModelFactory : JsonModelFactoryInterface {

    override fun getFromString(jsonString: String): JsonModelContainerInterface {
        val jsonObject = JSONObject(jsonString)
        return AndroidJsonModelContainer(jsonObject)
    }

    /**
     * Text counts as valid if it parses as an object or, failing that, as an array; a bare number
     * or quoted string returns false.
     */
    override fun isJSONValid(test: String): Boolean {
        try {
            JSONObject(test)
        } catch (ex: JSONException) {
            // e.g. in case JSONArray is valid as well...
            try {
                JSONArray(test)
            } catch (ex1: JSONException) {
                return false
            }
        }
        return true
    }

}
