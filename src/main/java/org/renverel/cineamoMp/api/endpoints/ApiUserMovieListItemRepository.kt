/*
 * Wraps the API's user movie list item endpoints in suspend calls that report their outcome
 * through an optional ApiResultHandler instead of returning a value. Each call sends one request
 * through the shared HttpClient.apiClient with the header built from bearerTokenStorage, and turns
 * a thrown exception into a null response. Exactly one status counts as success per call. Any
 * other outcome goes to failure with a message and the numeric status, both null when no response
 * arrived, except that create first tries to report a 400 as a form error.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemInputDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Serves one resource path for the single-item, list and command controller interfaces.
 */
class ApiUserMovieListItemRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<UserMovieListItemDto>,
    ApiListControllerInterface<UserMovieListItemList>,
    ApiCommandControllerInterface<UserMovieListItemInputDto, UserMovieListItemDto> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<UserMovieListItemDto>?) {
        val url = "/user-movie-list-items/$id"

        // A failed request is treated like a missing response
        val response = try {
            HttpClient.apiClient.get(url) { header(bearerTokenStorage) }
        }
        catch (e: Exception) {
            null
        }

        // The null-safe comparison sends a missing response down the error path as well.
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
            return
        }

        // A non-200 body is read as a HalResponse only to get its detail. A
        // NoTransformationFoundException yields null, but any other deserialization exception
        // propagates out of this function.
        val errorBody = try {
            response?.body<HalResponse<UserMovieListItemDto>?>()
        }
        catch (_: NoTransformationFoundException) {
            null
        }

        // The message comes from detail, otherwise from the status description: a 404 with no
        // usable body gives failure("Not Found", 404), and no response at all gives failure(null,
        // null).
        apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
    }



    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<UserMovieListItemList>?
    ) {
        // The parameters' string is appended as is, so it must carry its own leading "?"; null
        // leaves the bare path.
        val url = "/user-movie-list-items" + (parameters?.toString() ?: "")

        val response = try {
            HttpClient.apiClient.get(url) { header(bearerTokenStorage) }
        }
        catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.OK) {
            // Lists go to setContentList, not setContent.
            apiResultHandler?.setContentList(response.body())
            return
        }

        val errorBody = try {
            response?.body<HalResponse<UserMovieListItemList>?>()
        }
        catch (_: NoTransformationFoundException) {
            null
        }

        apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
    }



    override suspend fun create(
        content: UserMovieListItemInputDto,
        apiResultHandler: ApiResultHandler<UserMovieListItemDto>?
    ) {
        val response = try {
            HttpClient.apiClient.post("/user-movie-list-items") {
                header(bearerTokenStorage)
                setBody(content)
                // Declaring JSON lets the client's serializer encode the input DTO as a JSON body.
                contentType(ContentType.Application.Json)
            }
        }
        catch (e: Exception) {
            null
        }

        // Only 201 Created counts as success here, so a 200 reaches failure.
        if (response?.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.body())
            return
        }

        // A 400 is parsed from raw text as a form error, not as HalResponse. Without a form error
        // it falls through to failure.
        if (response?.status == HttpStatusCode.BadRequest) {
            // The raw text is handed to ApiFormError.createFromJsonNewApi rather than deserialized
            // into a typed body.
            val answer = response.bodyAsText()
            answer.apply {
                val error = ApiFormError.createFromJsonNewApi(this)
                if (error != null) {
                    apiResultHandler?.formError(error)
                    return
                }
            }
        }

        // Unlike the other calls, no detail is read from the body: a 400 without a form error
        // reports failure("Bad Request", 400).
        apiResultHandler?.failure(response?.status?.description, response?.status?.value)
    }



    override suspend fun update(content: UserMovieListItemInputDto, apiResultHandler: ApiResultHandler<UserMovieListItemDto>?) {
        TODO("Not yet implemented")
    }



    /**
     * Success is 204 No Content and is reported only as notify(true), with no body.
     */
    override suspend fun delete(content: UserMovieListItemDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val response = try {
            // Only content.id is used to build the path; the rest of the DTO is not sent.
            HttpClient.apiClient.delete("/user-movie-list-items/${content.id}") {
                header(bearerTokenStorage)
            }
        }
        catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
            return
        }

        val errorBody = try {
            // Only detail is read, so the type argument matters only to deserialization.
            response?.body<HalResponse<UserMovieListItemDto>?>()
        }
        catch (_: NoTransformationFoundException) {
            null
        }

        apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
    }
}
