/*
 * Wraps the remote event-request-organization-comment endpoints, sending requests through the
 * shared HttpClient.apiClient. Each method follows the same path: it sends one request, turns any
 * thrown exception into a null response, then reports the outcome to the optional
 * ApiResultHandler. A success status goes to setContent, setContentList or notify. A 400 on create
 * or update goes to formError when it parses, and every other outcome goes to failure. The only
 * state held is the bearer token storage, which is read on every call, and when the handler is
 * null the outcome is dropped.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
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
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentDto
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentInputDto
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * bearerTokenStorage is passed to the header extension in every request builder, so each call uses
 * whatever that storage holds when the call is made.
 */
class ApiEventRequestOrganizationCommentRepository(val bearerTokenStorage: BearerTokenStorageInterface):
    ApiSingleControllerInterface<EventRequestOrganizationCommentDto>,
    ApiListControllerInterface<EventRequestOrganizationCommentList>,
    ApiCommandControllerInterface<EventRequestOrganizationCommentInputDto, EventRequestOrganizationCommentDto> {
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<EventRequestOrganizationCommentDto>?) {
        // Any exception while sending yields a null response, so the else branch calls failure
        // with both message and code null.
        val response = try {
            HttpClient.apiClient.prepareGet("/event-request-organization-comments/$id") {
                header(bearerTokenStorage)
            }
                .execute()

        } catch (exception: Exception) {
           null
        }
        // Only 200 counts as success here; any other status, including other 2xx codes, is
        // reported as a failure.
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
        } else {
            // The error body is read as a HalResponse so that its detail can be shown. When no
            // converter fits the body, NoTransformationFoundException makes responseError null and
            // the status description is used instead.
            val responseError = try {
                response?.body<HalResponse<EventRequestOrganizationCommentDto>?>()
            } catch (ex: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                responseError?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<EventRequestOrganizationCommentList>?
    ) {

        // Same exception-to-null handling as getById, so a failed request reaches failure with
        // null values.
        val response = try{
            // parameters is interpolated through its string form; when it is null, the empty
            // string leaves the bare collection path "/event-request-organization-comments".
            HttpClient.apiClient.prepareGet("/event-request-organization-comments${parameters ?: ""}") {
                header(bearerTokenStorage)
            }.execute()
        } catch (exception: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContentList(response.body())
        } else {
            // A failed list call reads the error body with the list type only to get its detail,
            // with the same fallback to the status description.
            val responseError = try {
                response?.body<HalResponse<EventRequestOrganizationCommentList>?>()

            } catch (ex: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                responseError?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    override suspend fun create(
        content: EventRequestOrganizationCommentInputDto,
        apiResultHandler: ApiResultHandler<EventRequestOrganizationCommentDto>?
    ) {
        // Unlike the GET calls, post sends the request directly rather than going through
        // prepareGet and execute.
        val response = try{
            HttpClient.apiClient.post("/event-request-organization-comments") {
                header(bearerTokenStorage)
                // The body is serialized as JSON because the content type is set; the same pairing
                // is used in update.
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (exception: Exception) {
            null
        }
        // Creation counts as successful only on 201 Created; a 200 here would be reported through
        // failure.
        if (response?.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.body())
        } else if(response?.status == HttpStatusCode.BadRequest){
            // A 400 reply is parsed from raw text into form errors; one that yields none is passed
            // to failure.
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())

            if(formError != null){
                apiResultHandler?.formError(formError)
            }else{
                apiResultHandler?.failure(
                    response.status.description,
                    response.status.value
                )
            }
        }else{
            // This branch covers non-400 error statuses and a null response. No error body is
            // parsed here, so only the status description and code, or nulls, are passed on.
            apiResultHandler?.failure(
                response?.status?.description,
                response?.status?.value
            )
        }
    }

    /**
     * Uses the same status handling as create, except that success is 200 OK.
     */
    override suspend fun update(
        content: EventRequestOrganizationCommentInputDto,
        apiResultHandler: ApiResultHandler<EventRequestOrganizationCommentDto>?
    ) {
        val response = try{
            // The target path comes from content.id, so the input DTO must carry the id of an
            // existing comment.
            HttpClient.apiClient.patch("/event-request-organization-comments/${content.id}") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (exception: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
        } else if(response?.status == HttpStatusCode.BadRequest){
            // A 400 is turned into form errors in the same way as create, falling back to failure
            // when parsing yields null.
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())

            if(formError != null){
                apiResultHandler?.formError(formError)
            }else{
                apiResultHandler?.failure(
                    response.status.description,
                    response.status.value
                )
            }
        }else{
            apiResultHandler?.failure(
                response?.status?.description,
                response?.status?.value
            )
        }
    }

    /**
     * Only content.id from the given DTO is used, to build the path.
     */
    override suspend fun delete(
        content: EventRequestOrganizationCommentDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?
    ) {
        val response = try{
            HttpClient.apiClient.delete("/event-request-organization-comments/${content.id}") {
                header(bearerTokenStorage)
            }
        } catch (exception: Exception) {
            null
        }

        // Deletion succeeds only on 204 No Content; since there is no body, the handler just gets
        // notify(true).
        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
        } else {
            val responseError = try {
                // The error body is decoded as a single-comment HalResponse only to read detail,
                // with the same fallback to the status description.
                response?.body<HalResponse<EventRequestOrganizationCommentDto>?>()
            } catch (ex: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                responseError?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }


}
