/*
 * Fetches distributor movie lists from the API, either a single one by id or a collection, and
 * sends a bearer token header with each request. Both methods run the same steps: send the
 * request, treat any thrown exception as no response, try to decode a HAL error body when the
 * status is not OK, then report to the optional handler. The handler gets either the decoded
 * content, or a failure with a message and an HTTP status code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The token storage is read on every request through the header extension, so a token stored later
 * is used by later calls.
 */
class ApiDistributorMovieListRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<DistributorMovieListDto>, ApiListControllerInterface<DistributorMovieListList> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<DistributorMovieListDto>?) {
        // Any exception, such as a network error, becomes a null response, so the handler is told
        // of a failure with a null message and a null code.
        val response: HttpResponse? = try {
            HttpClient.apiClient.get("/distributor-movie-lists/${id}"){
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        val errorResponse =
            if (response?.status != HttpStatusCode.OK) {
                // A body that cannot be decoded as a HAL response yields null here, which makes
                // the message fall back to the status description.
                try {
                    response?.body<HalResponse<DistributorMovieListDto>?>()
                } catch (e: NoTransformationFoundException) {
                    null
                }
            } else null

        if (response != null && response.status == HttpStatusCode.OK) {
            if (apiResultHandler != null) {
                apiResultHandler.setContent(response.body<DistributorMovieListDto>())
            }
        } else {
            var errorMessage: String? = null
            errorResponse?.let { errorMessage = errorResponse.detail }
            // For example, a 404 reply without a decodable detail reports "Not Found" and 404.
            if (errorMessage == null) {
                errorMessage = response?.status?.description
            }
            if (apiResultHandler != null) {
                apiResultHandler.failure(errorMessage, response?.status?.value)
            }
        }
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<DistributorMovieListList>?) {
        val response: HttpResponse? = try {
            // Null parameters add nothing, so the request path is just "/distributor-movie-lists".
            HttpClient.apiClient.get("/distributor-movie-lists${parameters ?: ""}"){
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        val errorResponse =
            if (response?.status != HttpStatusCode.OK) {
                try {
                    response?.body<HalResponse<DistributorMovieListList>?>()
                } catch (e: NoTransformationFoundException) {
                    null
                }
            } else null

        if (response != null && response.status == HttpStatusCode.OK) {
            if (apiResultHandler != null) {
                // The list is passed on still wrapped in its HAL response, whereas getById decodes
                // the bare DTO.
                apiResultHandler.setContentList(response.body<HalResponse<DistributorMovieListList>>())
            }
        } else {
            var errorMessage: String? = null
            errorResponse?.let { errorMessage = errorResponse.detail }
            if (errorMessage == null) {
                errorMessage = response?.status?.description
            }
            if (apiResultHandler != null) {
                apiResultHandler.failure(errorMessage, response?.status?.value)
            }
        }
    }

}
