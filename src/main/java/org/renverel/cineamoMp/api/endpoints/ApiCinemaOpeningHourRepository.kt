/*
 * Fetches cinema opening hours from the API, either one record by id or a list filtered by query
 * parameters, and reports each outcome to an optional result handler. Both methods take the same
 * path: a GET on the shared client, the decoded body to the handler on 200 OK, otherwise an
 * attempt to decode a HAL error body and a failure call with its detail or the status description
 * and code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinemaOpeningHour.CinemaOpeningHourDto
import org.renverel.cineamoMp.api.models.cinemaOpeningHour.CinemaOpeningHourList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.http.HttpClient

@Deprecated("Will be removed in future releases")
class ApiCinemaOpeningHourRepository : ApiSingleControllerInterface<CinemaOpeningHourDto>,
    ApiListControllerInterface<CinemaOpeningHourList> {
    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<CinemaOpeningHourDto>?
    ) {
        // A failed request is reported to the handler like a non-OK response
        val response: HttpResponse? = try {
            HttpClient.apiClient.get("/cinema-opening-hours/$id")
        } catch (e: Exception) {
            null
        }
        // On 200 the content is handed over and the method returns at once, so failure is never
        // called for the same request.
        val error = if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
            return
        } else {
            try {
                // A body that cannot be decoded becomes null, so the message falls back to the
                // status description.
                response?.body<HalResponse<CinemaOpeningHourDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
        }
        // With no response at all, both the message and the code passed here are null.
        apiResultHandler?.failure(error?.detail ?: response?.status?.description, response?.status?.value)
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<CinemaOpeningHourList>?
    ) {
        val response: HttpResponse? = try {
            // A null parameters object leaves the bare path; otherwise its string form is appended
            // directly.
            HttpClient.apiClient.get("/cinema-opening-hours${parameters ?: ""}")
        } catch (e: Exception) {
            null
        }
        val error = if (response?.status == HttpStatusCode.OK) {
            // The whole HalResponse wrapper is passed on.
            apiResultHandler?.setContentList(response.body<HalResponse<CinemaOpeningHourList>>())
            return
        } else {
            try {
                response?.body<HalResponse<CinemaOpeningHourList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
        }
        apiResultHandler?.failure(error?.detail ?: response?.status?.description, response?.status?.value)
    }
}
