/*
 * Checks whether the API answers a ping and reduces the outcome to one of two statuses, OK or
 * ServiceUnavailable. checkReachability wraps get with a handler that forwards either status to a
 * plain callback.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.http.HttpClient

class ApiReachabilityRepository {
    suspend fun get(
        apiResultHandler: ApiResultHandler<HttpStatusCode>? = null
    ) {
        try {
            // A failed request counts as unreachable
            val response = try {
                HttpClient.apiClient.get {
                    url("/ping")
                }
            } catch (_: Exception) {
                null
            }
            apiResultHandler?.let {
                // Any status other than 200, including a missing response, is reported as
                // ServiceUnavailable.
                it.setContent(if (response?.status == HttpStatusCode.OK) HttpStatusCode.OK else HttpStatusCode.ServiceUnavailable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("####### error? " + Unit)
            apiResultHandler?.let { it.setContent(HttpStatusCode.ServiceUnavailable) }
        }
    }

    suspend fun checkReachability(callback: (HttpStatusCode) -> Unit) {
        get(
            apiResultHandler = ApiResultHandler.createSingle({
                callback(it)
            }, { _, _ ->
                callback(HttpStatusCode.ServiceUnavailable)
            })
        )
    }
}
