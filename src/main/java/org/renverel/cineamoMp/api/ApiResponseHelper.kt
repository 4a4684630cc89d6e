/*
 * Turns an API error response body into a map from each parameter name to the keys of its error
 * object.
 */
package org.renverel.cineamoMp.api

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.jsonObject
import org.renverel.cineamoMp.http.HttpClient

class ApiResponseHelper {
    companion object {
        suspend fun mapErrorResponse(response: HttpResponse): Map<String, List<String>> {
            val json  = HttpClient.json
            val responseJsonObj = json.parseToJsonElement(response.bodyAsText()).jsonObject
            val responsJsonParameters = responseJsonObj["parameters"]?.jsonObject
            // A body like {"parameters":{"email":{"required":"x"}}} gives {"email":["required"]}.
            // A body without "parameters" gives an empty map. A body or parameter value that is
            // not a JSON object makes jsonObject throw.
            if (responsJsonParameters != null) {
                // Each parameter name maps to the keys of its error object
                val errors = responsJsonParameters.keys.associateWith { k ->
                    responsJsonParameters[k]?.jsonObject?.keys?.toList() ?: emptyList()
                }
                return errors
            }

            return emptyMap()
        }
    }
}
