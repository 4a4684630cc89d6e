/*
 * Sends comment requests to the API through the shared apiClient and reports each outcome to an
 * optional ApiResultHandler rather than returning it. Each method follows the same sequence: it
 * builds a path under /comments, attaches the bearer header from the injected storage, sends the
 * request, then branches on the status code. A thrown exception during sending becomes a null
 * response, so the handler receives a failure whose message and code are both null. Create and
 * update turn a 400 body into a form error when it parses. The list read, the single read and
 * delete try to decode a HAL error body for its detail.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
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
import org.renverel.cineamoMp.api.models.comment.CommentDto
import org.renverel.cineamoMp.api.models.comment.CommentInputDto
import org.renverel.cineamoMp.api.models.comment.CommentList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The injected token storage is the class's only state; the header extension reads it on every
 * request.
 */
class ApiCommentRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<CommentDto>,
    ApiListControllerInterface<CommentList>,
    ApiCommandControllerInterface<CommentInputDto, CommentDto> {
    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<CommentList>?) {
        val client = HttpClient.apiClient
        // Parameters are inserted through string templating; with null parameters the path is
        // exactly "/comments".
        val url = "/comments${parameters ?: ""}"
        val response: HttpResponse? = try {
            client.get {
                url(url)
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        // Only 200 counts as success; a 404, for example, falls into this branch and is reported
        // with the decoded detail if there is one.
        if (response == null || response.status != HttpStatusCode.OK) {
            val error: HalResponse<CommentList>? = try {
                // If the body can't be converted to a HalResponse, the error is treated as absent
                // rather than aborting the report.
                response?.body()
            } catch (e: NoTransformationFoundException) {
                null
            }

            // The server's detail takes precedence over the status description. A 404 with no HAL
            // body reports "Not Found" and 404.
            apiResultHandler?.failure(error?.detail ?: response?.status?.description, response?.status?.value)
            return
        }
        // The body is decoded as a CommentList and passed to setContentList, not setContent.
        apiResultHandler?.setContentList(response.body())
    }

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<CommentDto>?) {
        val client = HttpClient.apiClient
        // The id becomes the final path segment, so "abc" requests "/comments/abc".
        val url = "/comments/$id"
        val response: HttpResponse? = try {
            client.get {
                url(url)
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response == null || response.status != HttpStatusCode.OK) {
            val error: HalResponse<CommentDto>? = try {
                response?.body()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(error?.detail ?: response?.status?.description, response?.status?.value)
            return
        }
        apiResultHandler?.setContent(response.body())
    }

    override suspend fun create(content: CommentInputDto, apiResultHandler: ApiResultHandler<CommentDto>?) {
        val client = HttpClient.apiClient
        val url = "/comments"
        val response: HttpResponse? = try {
            client.post(url) {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        // Create succeeds only on 201 Created; a 200 reply would be reported as a failure.
        if (response == null || response.status != HttpStatusCode.Created) {
            if (response?.status == HttpStatusCode.BadRequest) {
                // The raw text is read so that ApiFormError can extract field errors; in this
                // branch the response is non-null because its status matched BadRequest.
                val bodyAsText = response.bodyAsText()
                val formError = ApiFormError.createFromJsonNewApi(bodyAsText)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                } else {
                    // A null from the parser means the 400 body held no usable form errors, so a
                    // plain failure with code 400 is reported instead.
                    apiResultHandler?.failure(response.status.description, response.status.value)
                }
            } else {
                apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            }
            return
        }
        apiResultHandler?.setContent(response.body())
    }

    override suspend fun update(
        content: CommentInputDto,
        apiResultHandler: ApiResultHandler<CommentDto>?
    ) {
        val client = HttpClient.apiClient
        // The target id comes from the input content itself, and the update is sent as a PATCH
        // that must answer 200.
        val url = "/comments/${content.id}"
        val response: HttpResponse? = try {
            client.patch(url) {
                setBody(content)
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        if (response == null || response.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val bodyAsText = response.bodyAsText()
                val formError = ApiFormError.createFromJsonNewApi(bodyAsText)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                } else {
                    apiResultHandler?.failure(response.status.description, response.status.value)
                }
            } else {
                apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            }
            return
        }
        apiResultHandler?.setContent(response.body())
    }

    /**
     * Only the id of the passed comment is used to build the path.
     */
    override suspend fun delete(content: CommentDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val client = HttpClient.apiClient
        val url = "/comments/${content.id}"
        val response: HttpResponse? = try {
            client.delete(url) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        // A delete succeeds only on 204 No Content, which has no body.
        if (response == null || response.status != HttpStatusCode.NoContent) {
            // Only the detail of the decoded error is read, so the declared element type has no
            // effect on what is reported.
            val error: HalResponse<CommentDto>? = try {
                response?.body()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(error?.detail ?: response?.status?.description, response?.status?.value)
            return
        }
        // The success signal carries no content and is just notify(true).
        apiResultHandler?.notify(true)
    }

}
