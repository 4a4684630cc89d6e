package org.renverel.cineamoMp.backend.network.json.model

import org.json.JSONException

/**
 * the entity factory of json object containers
 */
interface JsonModelFactoryInterface {

    /**
     * will map a json string to a declared JsonObject
     * @param jsonString is the string representation of the json object
     * @return the JsonModelContainerInterface which holds all json data of that container
     */
    @Throws(JSONException::class)
    fun getFromString(jsonString:String) : JsonModelContainerInterface

    /**
     * checks if the given string represents a valid json object/array
     */
    fun isJSONValid(test: String): Boolean
}
