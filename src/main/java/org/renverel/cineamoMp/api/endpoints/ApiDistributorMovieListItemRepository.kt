/*
 * Fetches distributor movie list items from the API, either one by id or as a list filtered by
 * query parameters, and reports each result to an optional ApiResultHandler. Both methods take the
 * same path: they build a GET on HttpClient.apiClient with header(bearerTokenStorage), execute it,
 * and then either decode the body into the handler's content or call failure with a message and
 * status code. A request that throws becomes a null response, so it reaches failure instead of
 * escaping the method.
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
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemDto
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Holds only the token storage, which is handed to header on every request.
 */
class ApiDistributorMovieListItemRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<DistributorMovieListItemDto>,
    ApiListControllerInterface<DistributorMovieListItemList>
{
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<DistributorMovieListItemDto>?) {
        val response = try {
            HttpClient.apiClient
                .prepareGet("/distributor-movie-list-items/$id") { header(bearerTokenStorage) }.execute()
        } catch (e: Exception) {
            // With a null response, failure receives both a null message and a null status code.
            null
        }
        // Only status 200 counts as success, so any other code, including other 2xx codes, is
        // reported as a failure.
        if (response?.status == HttpStatusCode.OK) {
            // Because of the safe call, a null handler means the body is never decoded and nothing
            // is reported.
            apiResultHandler?.setContent(response.body())
        } else {
            // Error responses may carry a HAL body with a detail message
            val error = try {
                // The failure message prefers the HAL detail field and falls back to the status
                // description, such as "Not Found" for 404.
                response?.body<HalResponse<DistributorMovieListItemDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                error?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<DistributorMovieListItemList>?
    ) {
        val response = try {
            // The parameters text is appended straight after the path with no separator, so its
            // toString must supply any leading "?". Null parameters give the bare path.
            HttpClient.apiClient
                .prepareGet(
                    "/distributor-movie-list-items${parameters?.toString() ?: ""}"
                ) { header(bearerTokenStorage) }.execute()
        } catch (e: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContentList(response.body())
        } else {
            // Error responses may carry a HAL body with a detail message
            val error = try {
                response?.body<HalResponse<DistributorMovieListItemList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                error?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }
}
