/*
 * Fetches genres from the API, either one by id or as a list with optional query parameters, and
 * reports the outcome through an optional result handler. Each request goes through the shared API
 * client with a header built from the injected bearer token storage. On HTTP 200 the body is
 * decoded and passed to the handler. Otherwise the error body is read as a HAL response where
 * possible, and its detail, or else the status description, goes to failure along with the status
 * code.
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
import org.renverel.cineamoMp.api.models.genre.GenreDto
import org.renverel.cineamoMp.api.models.genre.GenreList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiGenreRepository(val bearerTokenStorage: BearerTokenStorageInterface) :
    ApiSingleControllerInterface<GenreDto>,
    ApiListControllerInterface<GenreList> {
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<GenreDto>?) {
        val apiClient = HttpClient.apiClient
        val url = "/genres/$id"
        // A failed request leaves no response; it is reported as a failure without status
        val apiResponse = try {
            apiClient.get(url) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (apiResponse?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(apiResponse.body<GenreDto>())
        } else {
            // If the error body cannot be converted to a HAL response, the message falls back to
            // the status description; other decoding exceptions are not caught here.
            val halResponse = try {
                apiResponse?.body<HalResponse<GenreDto>?>()
            } catch (e: NoTransformationFoundException){
                null
            }
            apiResultHandler?.failure(halResponse?.detail ?: apiResponse?.status?.description, apiResponse?.status?.value)
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<GenreList>?,
    ) {
        val apiClient = HttpClient.apiClient
        // A null parameters object adds nothing, so the URL stays "/genres".
        val url = "/genres" + (parameters?.toString() ?: "")
        // A failed request leaves no response; it is reported as a failure without status
        val apiResponse = try {
            apiClient.get(url) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (apiResponse?.status == HttpStatusCode.OK) {
            // The list arrives inside a HAL envelope, so the whole envelope goes to
            // setContentList.
            apiResultHandler?.setContentList(apiResponse.body<HalResponse<GenreList>>())
        } else {
            val halResponse = try {
                apiResponse?.body<HalResponse<GenreList>?>()
            } catch (e: NoTransformationFoundException){
                null
            }
            apiResultHandler?.failure(halResponse?.detail ?: apiResponse?.status?.description, apiResponse?.status?.value)
        }
    }
}
