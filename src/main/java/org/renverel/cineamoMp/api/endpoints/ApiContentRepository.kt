/*
 * Loads content items from the API, either one item by id or a list filtered by query parameters.
 * Both methods send a GET request through the shared API client with the stored bearer token as a
 * header. On HTTP 200 they decode the body and pass it to the result handler. On any other outcome
 * they try to read an error detail from a HAL body and report a failure. With a null handler, the
 * request is still sent but its result is dropped.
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
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.content.ContentList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiContentRepository(val bearerTokenStorage: BearerTokenStorageInterface) : ApiSingleControllerInterface<ContentDto>, ApiListControllerInterface<ContentList> {

    override suspend fun getById (id: String, apiResultHandler: ApiResultHandler<ContentDto>?) {
        val response: HttpResponse? = try {
            HttpClient.apiClient.get ("/contents/$id") { header (bearerTokenStorage) }
        }
        catch (e: Exception) {
            // A thrown request becomes a null response, so the else branch reports failure with a
            // null code and a null message.
            null
        }

        when (response?.status) {
            HttpStatusCode.OK -> apiResultHandler?.setContent (item = response.body<ContentDto>())
            else -> {
                val error: HalResponse<ContentDto>? = try {
                    // The error body is decoded only when possible. For example, a 404 with no
                    // decodable body gives failure(404, "Not Found"), using the status
                    // description.
                    response?.body<HalResponse<ContentDto>?>()
                }
                catch (_: NoTransformationFoundException) {
                    null
                }

                apiResultHandler?.failure(
                    code = response?.status?.value,
                    message = error?.detail ?: response?.status?.description
                )
            }
        }
    }

    override suspend fun get (parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<ContentList>?) {
        val response: HttpResponse? = try {
            // The parameters object is inserted through its string form; when it is null the path
            // is just "/contents".
            HttpClient.apiClient.get ("/contents${parameters ?: ""}") { header (bearerTokenStorage) }
        }
        catch (e: Exception) {
            null
        }

        when (response?.status) {
            // Unlike getById, the list result is handed over as the whole HAL wrapper, not just
            // the decoded list.
            HttpStatusCode.OK -> apiResultHandler?.setContentList (response = response.body<HalResponse<ContentList>>())
            else -> {
                val error: HalResponse<ContentList>? = try {
                    response?.body<HalResponse<ContentList>?>()
                }
                catch (_: NoTransformationFoundException) {
                    null
                }

                apiResultHandler?.failure(
                    code = response?.status?.value,
                    message = error?.detail ?: response?.status?.description
                )
            }
        }
    }
}
