/*
 * Turns an error response body into a map from each field name to the keys of its failed rules.
 * createFromJsonNewApi parses the string with the shared HttpClient.json and reads the top-level
 * parameters object. It returns null when that object is missing or any parsing step throws.
 */
package org.renverel.cineamoMp.api.formError

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import org.renverel.cineamoMp.http.HttpClient

open class ApiFormError {
    var parameters: HashMap<String, MutableList<String>> = HashMap()

    companion object {
        fun createFromJsonNewApi(jsonString: String): ApiFormError? {
            try {
                val input: JsonElement = HttpClient.json.parseToJsonElement(jsonString)
                // jsonObject throws when the body or the parameters value is not an object, and
                // the catch turns that into null.
                val jsonObjectOrNull = input.jsonObject["parameters"]?.jsonObject
                jsonObjectOrNull?.let {
                    val err = ApiFormError()
                    it.keys.forEach { field ->
                        val parameterErrors = it[field]?.jsonObject
                        err.parameters[field] = mutableListOf()
                        // For example, {"name":{"min":1,"max":9}} yields name mapped to [min,
                        // max].
                        parameterErrors?.keys?.forEach { ruleKey ->
                            err.parameters[field]?.add(ruleKey)
                        }
                    }
                    return err
                }
                return null
            } catch (error: Exception) {
                return null
            }
        }
    }
}
