/*
 * Fetches seats from the API, either one by id or a list narrowed by optional query parameters,
 * and reports each outcome to an optional result handler. Both methods follow the same path: an
 * authenticated GET through the shared API client, then the decoded body goes to the handler on a
 * 200 response. Otherwise the code tries to read an error body and reports a failure. A thrown
 * request exception becomes a null response, so the handler then gets a failure with a null
 * message and a null code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.seat.SeatDto
import org.renverel.cineamoMp.api.models.seat.SeatList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiSeatRepository(
    val bearerTokenStorage: BearerTokenStorageInterface,
) : ApiSingleControllerInterface<SeatDto>,
    ApiListControllerInterface<SeatList> {
    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<SeatDto>?,
    ) {
        val url = "/seats/$id"

        val response =
            try {
                HttpClient.apiClient.get(url) {
                    header(bearerTokenStorage)
                }
            } catch (e: Exception) {
                null
            }

        // Any status other than 200, including other 2xx codes, is reported as a failure.
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
            return
        }

        var errorBody: HalResponse<SeatDto>? = null
        // Only NoTransformationFoundException is swallowed here, which leaves errorBody null. The
        // message then falls back to the status description, such as "Not Found" for a 404.
        try {
            errorBody = response?.body()
        } catch (_: NoTransformationFoundException) {
        }
        apiResultHandler?.failure(
            errorBody?.detail ?: response?.status?.description,
            response?.status?.value,
        )
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<SeatList>?,
    ) {
        val url =
            "/seats" +
                (parameters?.toString() ?: "")

        val response =
            try {
                HttpClient.apiClient.get(url) {
                    header(bearerTokenStorage)
                }
            } catch (e: Exception) {
                null
            }

        if (response?.status == HttpStatusCode.OK) {
            // The list result goes through setContentList rather than setContent.
            apiResultHandler?.setContentList(response.body())
            return
        }

        var errorBody: HalResponse<SeatList>? = null
        try {
            errorBody = response?.body()
        } catch (_: NoTransformationFoundException) {
        }
        apiResultHandler?.failure(
            errorBody?.detail ?: response?.status?.description,
            response?.status?.value,
        )
    }
}
