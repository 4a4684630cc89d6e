/*
 * Fetches cinema data from the API with Ktor, either one cinema by id or a list shaped by query
 * parameters. Both methods send a GET carrying the bearer token header from the stored token. An
 * OK body goes to the result handler. Any other outcome calls failure with the error body's
 * detail, or else the status description and code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiCinemaRepository(val bearerTokenStorage: BearerTokenStorageInterface) : ApiSingleControllerInterface<CinemaDto>, ApiListControllerInterface<CinemaList> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<CinemaDto>?) {
        val response: HttpResponse? = try {
            HttpClient.apiClient.prepareGet("/cinemas/$id") {
                header(bearerTokenStorage)
            }.execute()
        } catch (e: Exception) {
            // A thrown request becomes a null response, so failure below receives null for both
            // message and code.
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
            return
        }

        var content: HalResponse<CinemaDto>? = null
        try {
            // A non-OK body is read as HalResponse to get its detail; only
            // NoTransformationFoundException is caught, which leaves content null.
            content = response?.body()
        } catch (_: NoTransformationFoundException) {}

        // The message prefers the server's detail and falls back to the status text, e.g. "Not
        // Found" with 404.
        apiResultHandler?.failure(content?.detail ?: response?.status?.description, response?.status?.value)
        return
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<CinemaList>?) {
        val response: HttpResponse? = try {
            // The parameters' string is appended straight after "/cinemas"; null parameters
            // request plain "/cinemas".
            HttpClient.apiClient.prepareGet("/cinemas${parameters?.toString() ?: ""}") {
                header(bearerTokenStorage)
            }.execute()
        } catch (e: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContentList(response.body())
            return
        }

        var content: HalResponse<CinemaList>? = null
        try {
            content = response?.body()
        } catch (_: NoTransformationFoundException) {}

        apiResultHandler?.failure(content?.detail ?: response?.status?.description, response?.status?.value)
        return
    }
}
