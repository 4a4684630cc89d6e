/*
 * Wraps the REST endpoints for user movie lists: fetch one by id, fetch a collection, create,
 * update and delete. Each method sends one request through the shared HttpClient.apiClient with
 * the bearer token from the injected storage. Every outcome goes to callbacks on the optional
 * ApiResultHandler rather than being returned. Each method accepts exactly one success status.
 * Create and update also route 400 responses with parseable form errors to formError.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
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
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListInputDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The token storage is the only state and is read on every request via header(...). A null handler
 * still sends the request, but every outcome is then dropped.
 */
class ApiUserMovieListRepository (
    val bearerTokenStorage: BearerTokenStorageInterface
): ApiSingleControllerInterface<UserMovieListDto>,
    ApiListControllerInterface<UserMovieListList>,
    ApiCommandControllerInterface<UserMovieListInputDto, UserMovieListDto>{
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<UserMovieListDto>?) {
        // Any exception while sending, such as a connection error, becomes a null response here.
        // That reaches failure with both the message and the status code null.
        val response = try {
            HttpClient.apiClient.get("/user-movie-lists/$id") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            if (apiResultHandler != null) {
                // Only 200 counts as success. The body is deserialized only when a handler is
                // present.
                val result: UserMovieListDto = response.body()
                apiResultHandler.setContent(result)
            }
            return
        }

        // A non-200 body is read as a HAL error to take its detail. If no converter fits the
        // response, the status description is used instead: a 404 with a plain-text body reports
        // "Not Found".
        val errorResponse: HalResponse<UserMovieListDto>? = try {
            response?.body()
        } catch (e: NoTransformationFoundException) {
            null
        }
        if (apiResultHandler != null) {
            apiResultHandler.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<UserMovieListList>?) {
        val response = try {
            // parameters is appended through its string form directly after the path, with no
            // separator added here. A null value appends an empty string.
            HttpClient.apiClient.get("/user-movie-lists${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            if (apiResultHandler != null) {
                // The collection endpoint answers with a HAL envelope, so the whole HalResponse
                // goes to setContentList rather than a bare list.
                val result: HalResponse<UserMovieListList> = response.body()
                apiResultHandler.setContentList(result)
            }
            return
        }

        val errorResponse: HalResponse<UserMovieListList>? = try {
            response?.body()
        } catch (e: NoTransformationFoundException) {
            null
        }
        if (apiResultHandler != null) {
            apiResultHandler.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun create(content: UserMovieListInputDto, apiResultHandler: ApiResultHandler<UserMovieListDto>?) {
        val response = try {
            HttpClient.apiClient.post("/user-movie-lists") {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }
        // Creation counts as successful only on 201 Created. Any other 2xx status falls through to
        // failure.
        if (response?.status == HttpStatusCode.Created) {
            if (apiResultHandler != null) {
                val result: UserMovieListDto = response.body()
                apiResultHandler.setContent(result)
            }
            return
        } else if (response?.status == HttpStatusCode.BadRequest) {
            // On 400 the body is parsed as form errors, and the method returns after reporting
            // one. A body that yields no form error falls through to failure.
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            if (formError != null) {
                if (apiResultHandler != null) {
                    apiResultHandler.formError(formError)
                }
                return
            }
        }
        if (apiResultHandler != null) {
            // Unlike getById, this path reads no detail from the body, so only the status
            // description and code are reported.
            apiResultHandler.failure(response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun update(content: UserMovieListInputDto, apiResultHandler: ApiResultHandler<UserMovieListDto>?) {
        val response = try {
            // The target path comes from content.id, so the input DTO must carry the id of an
            // existing list. The whole DTO is sent as the JSON body.
            HttpClient.apiClient.patch("/user-movie-lists/${content.id}") {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            if (apiResultHandler != null) {
                val result: UserMovieListDto = response.body()
                apiResultHandler.setContent(result)
            }
            return
        } else if (response?.status == HttpStatusCode.BadRequest) {
            // Same 400 handling as in create: a parsed form error ends the call via formError, and
            // anything else falls through to failure.
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            if (formError != null) {
                if (apiResultHandler != null) {
                    apiResultHandler.formError(formError)
                }
                return
            }
        }
        if (apiResultHandler != null) {
            apiResultHandler.failure(response?.status?.description, response?.status?.value)
        }
    }

    /**
     * Although the handler is typed for HalResponse, success only calls notify(true) and delivers
     * no content.
     */
    override suspend fun delete(content: UserMovieListDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val response = try {
            HttpClient.apiClient.delete("/user-movie-lists/${content.id}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        // Only 204 No Content counts as deleted, so a 200 with a body is reported through failure.
        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
            return
        }

        val errorResponse: HalResponse<UserMovieListDto>? = try {
            response?.body()
        } catch (e: NoTransformationFoundException) {
            null
        }
        if (apiResultHandler != null) {
            apiResultHandler.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
        }
    }
}
