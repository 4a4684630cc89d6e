/*
 * Wraps the event request comment HTTP endpoints: fetch one, list, create, update and delete. Each
 * method sends its request through the shared HttpClient.apiClient with the bearer header taken
 * from the injected token storage. Any exception while sending turns into a null response. The
 * method then branches on the status and reports to an optional ApiResultHandler. Expected success
 * statuses decode the body as content, a 400 on create or update is parsed into form errors, and
 * other cases report a failure message and status code.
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
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentDto
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentInputDto
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Holds no state besides the token storage, so calls do not depend on one another and can be made
 * in any order.
 */
class ApiEventRequestCommentRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<EventRequestCommentDto>,
    ApiListControllerInterface<EventRequestCommentList>,
    ApiCommandControllerInterface<EventRequestCommentInputDto, EventRequestCommentDto> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<EventRequestCommentDto>?) {
        val response =
            try {
                HttpClient.apiClient.get("/event-request-comments/$id") {
                    header(bearerTokenStorage)
                }
            } catch (e: Exception) {
                // A null response falls into the else branch below, where every status lookup is
                // null, so a network failure reaches the handler as failure(null, null).
                null
            }
        when (response?.status) {
            HttpStatusCode.OK -> {
                apiResultHandler?.setContent(response.body())
            }

            else -> {
                val errorResponse = try {
                    // Error bodies are decoded as a HAL response to pick up its detail; only
                    // NoTransformationFoundException is caught here, so other decoding exceptions
                    // still propagate to the caller.
                    response?.body<HalResponse<EventRequestCommentDto>?>()
                } catch (e: NoTransformationFoundException) {
                    null
                }
                // The detail from the body wins, otherwise the status text is used; for example, a
                // 404 with an undecodable body yields failure("Not Found", 404).
                apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
            }
        }
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<EventRequestCommentList>?) {
        val response = try {
            // The parameters' string form is appended right after the path with no separator in
            // between, so it must carry its own leading characters; null parameters request the
            // bare collection path.
            HttpClient.apiClient.get("/event-request-comments${parameters?.toString() ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        when (response?.status) {
            HttpStatusCode.OK -> {
                // The list result goes through setContentList rather than setContent, unlike the
                // single-item methods.
                apiResultHandler?.setContentList(response.body())
            }
            else -> {
                val errorResponse =try {
                    response?.body<HalResponse<EventRequestCommentList>?>()
                } catch (e: NoTransformationFoundException) {
                    null
                }
                apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
            }
        }
    }

    /**
     * Posts a new comment.
     *
     * @param content:
     *      - the comment to create; on Http Status Code 201 - Created the created comment is returned
     *
     * @param apiResultHandler:
     *      - receives the created comment, the form errors on 400 - Bad Request or the failure otherwise
     */
    override suspend fun create(content: EventRequestCommentInputDto, apiResultHandler: ApiResultHandler<EventRequestCommentDto>?) {
        val response =
            try {
                HttpClient.apiClient.post("/event-request-comments") {
                    header(bearerTokenStorage)
                    setBody(content)
                    // The JSON content type is what lets the client's serializer encode the input
                    // DTO as the request body.
                    contentType(ContentType.Application.Json)
                }
            } catch (e: Exception) {
                null
            }
        when (response?.status) {
            HttpStatusCode.Created -> {
                apiResultHandler?.setContent(response.body())
            }

            HttpStatusCode.BadRequest -> {
                // The raw text is read instead of a typed body, because the form-error parser
                // works on the JSON string.
                val invalidBody = response.bodyAsText()
                val formError = ApiFormError.createFromJsonNewApi(invalidBody)

                // If the 400 body cannot be parsed into form errors, the handler gets a plain
                // failure, for example ("Bad Request", 400).
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                } else {
                    apiResultHandler?.failure(response.status.description, response.status.value)
                }
            }

            else -> {
                // No HAL detail is read here, so the handler only gets the status text and code,
                // or nulls when the request threw.
                apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            }
        }
    }

    override suspend fun update(content: EventRequestCommentInputDto, apiResultHandler: ApiResultHandler<EventRequestCommentDto>?) {
        val response =
            try {
                // The target comment is addressed by the id inside the input DTO, and the same DTO
                // is also sent as the patch body.
                HttpClient.apiClient.patch("/event-request-comments/${content.id}") {
                    header(bearerTokenStorage)
                    setBody(content)
                    contentType(ContentType.Application.Json)
                }
            } catch (e: Exception) {
                null
            }
        when (response?.status) {
            // Update treats 200 OK as success, whereas create expects 201 Created; any other 2xx
            // status is reported as a failure.
            HttpStatusCode.OK -> {
                apiResultHandler?.setContent(response.body())
            }

            HttpStatusCode.BadRequest -> {
                val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())

                if (formError != null) {
                    apiResultHandler?.formError(formError)
                } else {
                    apiResultHandler?.failure(response.status.description, response.status.value)
                }
            }

            else -> {
                apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            }
        }
    }

    override suspend fun delete(content: EventRequestCommentDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val response =
            try {
                // Only the comment's id is used; no body is sent with the delete.
                HttpClient.apiClient.delete("/event-request-comments/${content.id}") {
                    header(bearerTokenStorage)
                }
            } catch (e: Exception) {
                null
            }
        when (response?.status) {
            // Success is 204 No Content, so nothing is decoded and the handler is only notified
            // with true.
            HttpStatusCode.NoContent -> {
                apiResultHandler?.notify(true)
            }

            else -> {
                val errorResponse = try {
                    // The error body is decoded with the comment DTO as its type argument even
                    // though the handler is typed for any HAL response.
                    response?.body<HalResponse<EventRequestCommentDto>?>()
                } catch (e: NoTransformationFoundException) {
                    null
                }
                apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
            }
        }
    }
}
