/*
 * Fetches movies from the API, either one by id or as a list, and hands the result to an optional
 * handler. Both methods send a GET request whose headers are set from the token storage, then run
 * the same branch: on status 200 the body is decoded into the handler, otherwise they report a
 * message and the status code as a failure. With a null handler the request still runs but nothing
 * is reported.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.MovieList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiMovieRepository constructor(
    val bearerTokenStorage: BearerTokenStorageInterface
) :
    ApiSingleControllerInterface<MovieDto>,
    ApiListControllerInterface<MovieList> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<MovieDto>?)  {
        // A failed request leaves the response null and is reported as a failure
        val response = try {
            HttpClient.apiClient
                .prepareGet("/movies/$id") {
                    header(bearerTokenStorage)
                }.execute()
        } catch (e: Exception) {
            null
        }
        // Only exactly 200 counts as success, so any other status, including other 2xx codes,
        // takes the failure path.
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
        } else {
            val errorBody = try {
                // The error body is read as a HAL response so its detail can be shown; a body with
                // no matching converter yields null instead.
                response?.body<HalResponse<MovieDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            // The message falls back from the body's detail to the status description; with no
            // response at all, both message and code are null.
            apiResultHandler?.failure(errorBody?.detail
                ?: response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<MovieList>?) {
        // A failed request leaves the response null and is reported as a failure
        val response = try {
            HttpClient.apiClient
                .prepareGet("/movies${parameters ?: ""}") {
                    header(bearerTokenStorage)
                }.execute()
        } catch (e: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContentList(response.body())
        } else {
            val errorBody = try {
                response?.body<HalResponse<MovieList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorBody?.detail
                ?: response?.status?.description, response?.status?.value)
        }
    }
}
