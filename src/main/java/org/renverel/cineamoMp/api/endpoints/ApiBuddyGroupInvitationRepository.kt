/*
 * Wraps the buddy-group-invitations REST endpoints on the shared HTTP client: listing, fetching
 * one, create, update, delete, and the accept and decline actions. Each method sends the bearer
 * token from the injected storage and turns any thrown exception into a null response. It then
 * branches on the status code. The expected success status passes the decoded body to an
 * ApiResultHandler or returns it, a 400 whose body parses as a form error goes to the form-error
 * path, and every other outcome ends in reportFailure. Apart from that token storage, nothing is
 * kept between calls.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationDto
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationInputDto
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Serves as the single-item, list and command controller for invitations at once, so each
 * interface method is overridden here against the same base path.
 */
class ApiBuddyGroupInvitationRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<BuddyGroupInvitationDto>,
    ApiListControllerInterface<BuddyGroupInvitationList>,
    ApiCommandControllerInterface<BuddyGroupInvitationInputDto, BuddyGroupInvitationDto> {

    /**
     * Returns null both when the request throws and for any status other than 200, so callers
     * cannot tell a network failure from a server refusal. On success the body is decoded as a
     * nullable HAL list.
     */
    override suspend fun get(parameters: UrlQueryParameters?): HalResponse<BuddyGroupInvitationList>? {
        val apiClient = HttpClient.apiClient

        val response: HttpResponse
        try {
            response = apiClient.request {
                // The parameters object is put into the URL through its string form, directly
                // after the path, so any separator such as "?" has to come from that string. A
                // null value leaves just "/buddy-group-invitations".
                url("/buddy-group-invitations${parameters ?: ""}")
                header(bearerTokenStorage)
                method = HttpMethod.Get
            }
        } catch (e: Exception) {
            return null
        }

        if (response.status != HttpStatusCode.OK) {
            return null
        }

        return response.call.body<HalResponse<BuddyGroupInvitationList>?>()
    }

    /**
     * Handler-based list fetch. Unlike the overload above, a failure is reported with whatever
     * detail the server's HAL body carries, instead of collapsing to null.
     */
    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<BuddyGroupInvitationList>?
    ) {
        val apiClient = HttpClient.apiClient

        var response: HttpResponse?
        var halResponse: HalResponse<*>?
        try {
            response = apiClient.request {
                url("/buddy-group-invitations${parameters ?: ""}")
                header(bearerTokenStorage)
                method = HttpMethod.Get
            }
        } catch (e: Exception) {
            response = null
        }

        if (response?.status != HttpStatusCode.OK) {
            // Reads the failed response as HAL so its detail can be shown. A null response skips
            // decoding. NoTransformationFoundException, raised when no converter matches the body,
            // falls back to null, and reportFailure then uses the status description. Other
            // decoding exceptions are not caught here.
            halResponse = try {
                response?.call?.body<HalResponse<BuddyGroupInvitationList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            reportFailure(apiResultHandler, halResponse, response)
            return
        }

        // With no handler there is nobody to receive the result, so the success body is never
        // decoded.
        if (apiResultHandler == null) {
            return
        }

        // The response is non-null here: a null response has a null status, which differs from OK,
        // so it already returned above.
        val content = response.call.body<HalResponse<BuddyGroupInvitationList>>()
        apiResultHandler.setContentList(content)
    }

    /**
     * Uses the default body from ApiSingleControllerInterface; the qualified super names which
     * supertype's implementation runs.
     */
    override suspend fun getById(id: String): BuddyGroupInvitationDto? =
        super<ApiSingleControllerInterface>.getById(id)

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<BuddyGroupInvitationDto>?) {
        val apiClient = HttpClient.apiClient

        var response: HttpResponse?
        var halResponse: HalResponse<*>?
        try {
            response = apiClient.request {
                url("/buddy-group-invitations/${id}")
                header(bearerTokenStorage)
                method = HttpMethod.Get
            }
        } catch (e: Exception) {
            response = null
        }

        if (response?.status != HttpStatusCode.OK) {
            halResponse = try {
                response?.call?.body<HalResponse<BuddyGroupInvitationDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            reportFailure(apiResultHandler, halResponse, response)
            return
        }

        if (apiResultHandler == null) {
            return
        }

        // A single invitation is decoded as a bare DTO, not wrapped in HalResponse as the list is.
        val content = response.call.body<BuddyGroupInvitationDto>()
        apiResultHandler.setContent(content)
    }

    override suspend fun create(
        content: BuddyGroupInvitationInputDto,
        apiResultHandler: ApiResultHandler<BuddyGroupInvitationDto>?
    ) {
        val apiClient = HttpClient.apiClient

        var response: HttpResponse?
        try {
            response = apiClient.request {
                url("/buddy-group-invitations")
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
                method = HttpMethod.Post
            }
        } catch (e: Exception) {
            response = null
        }

        // Only 201 Created counts as success. A 400 has its raw text parsed as a form error. If
        // that parse yields null, control falls through to the generic failure with no HAL body,
        // so the handler gets the status description, for example ("Bad Request", 400).
        if (response?.status != HttpStatusCode.Created) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val errorContent = response.bodyAsText()
                val formError = ApiFormError.createFromJsonNewApi(errorContent)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            // When the request threw, response is null, so the handler receives a null detail and
            // a null code.
            apiResultHandler?.let {
                reportFailure(it, null, response)
            }
            return
        }

        if (apiResultHandler == null) {
            return
        }

        val dto = response.call.body<BuddyGroupInvitationDto>()
        apiResultHandler.setContent(dto)
    }

    /**
     * Callback variant: it returns the DTO only on 201. A 400 whose body parses as a form error
     * invokes the callback. Every other outcome returns null without any report, including
     * exceptions, other statuses and an unparseable 400.
     */
    override suspend fun create(
        content: BuddyGroupInvitationInputDto,
        formErrorCallback: (formError: ApiFormError) -> Unit
    ): BuddyGroupInvitationDto? {
        val apiClient = HttpClient.apiClient

        var response: HttpResponse?
        try {
            response = apiClient.request {
                url("/buddy-group-invitations")
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
                method = HttpMethod.Post
            }
        } catch (e: Exception) {
            response = null
        }

        if (response?.status == HttpStatusCode.Created) {
            // Decoded as nullable, so an empty or null body can yield null even on 201.
            return response.call.body<BuddyGroupInvitationDto?>()
        }

        if (response?.status == HttpStatusCode.BadRequest) {
            val errorContent = response.bodyAsText()
            val formError = ApiFormError.createFromJsonNewApi(errorContent)
            if (formError != null) {
                formErrorCallback(formError)
            }
            return null
        }

        return null
    }

    /**
     * PATCH to the id carried inside the input DTO. Success here is 200 rather than create's 201;
     * the 400 and failure branches behave exactly as in create.
     */
    override suspend fun update(
        content: BuddyGroupInvitationInputDto,
        apiResultHandler: ApiResultHandler<BuddyGroupInvitationDto>?
    ) {
        val apiClient = HttpClient.apiClient

        var response: HttpResponse?
        try {
            response = apiClient.request {
                url("/buddy-group-invitations/${content.id}")
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
                method = HttpMethod.Patch
            }
        } catch (e: Exception) {
            response = null
        }

        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val errorContent = response.bodyAsText()
                val formError = ApiFormError.createFromJsonNewApi(errorContent)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            apiResultHandler?.let {
                reportFailure(it, null, response)
            }
            return
        }

        if (apiResultHandler == null) {
            return
        }

        val dto = response.call.body<BuddyGroupInvitationDto>()
        apiResultHandler.setContent(dto)
    }

    /**
     * Deletion succeeds only on 204 No Content, which calls notify(true) instead of delivering
     * content, since there is no body. Any other status, or an exception, goes to reportFailure
     * with the decoded HAL detail if one is available.
     */
    override suspend fun delete(
        content: BuddyGroupInvitationDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?
    ) {
        val apiClient = HttpClient.apiClient

        var response: HttpResponse?
        var halResponse: HalResponse<*>?
        try {
            response = apiClient.request {
                url("/buddy-group-invitations/${content.id}")
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                method = HttpMethod.Delete
            }
        } catch (e: Exception) {
            response = null
        }

        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
            return
        }

        // This decode runs even when the handler is null; reportFailure then discards the result.
        halResponse = try {
            response?.call?.body<HalResponse<BuddyGroupInvitationDto>?>()
        } catch (e: NoTransformationFoundException) {
            null
        }

        reportFailure(apiResultHandler, halResponse, response)
    }

    /**
     * Accepts an invitation with a bodyless POST to its accept sub-path. The id is an Int here,
     * while getById takes a String. It uses the same 200 success, 400 form-error and
     * generic-failure branching as update, and on success the handler gets the invitation as
     * returned by the server.
     */
    suspend fun accept(
        buddyGroupInvitationId: Int,
        apiResultHandler: ApiResultHandler<BuddyGroupInvitationDto>?
    ) {
        val apiClient = HttpClient.apiClient

        var response: HttpResponse?
        try {
            response = apiClient.request {
                url("/buddy-group-invitations/${buddyGroupInvitationId}/accept")
                header(bearerTokenStorage)
                method = HttpMethod.Post
            }
        } catch (e: Exception) {
            response = null
        }

        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val errorContent = response.bodyAsText()
                val formError = ApiFormError.createFromJsonNewApi(errorContent)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            apiResultHandler?.let {
                reportFailure(it, null, response)
            }
            return
        }

        if (apiResultHandler == null) {
            return
        }

        val dto = response.call.body<BuddyGroupInvitationDto>()
        apiResultHandler.setContent(dto)
    }

    /**
     * Mirror of accept against the decline sub-path, with identical status handling and result
     * delivery.
     */
    suspend fun decline(
        buddyGroupInvitationId: Int,
        apiResultHandler: ApiResultHandler<BuddyGroupInvitationDto>?
    ) {
        val apiClient = HttpClient.apiClient

        var response: HttpResponse?
        try {
            response = apiClient.request {
                url("/buddy-group-invitations/${buddyGroupInvitationId}/decline")
                header(bearerTokenStorage)
                method = HttpMethod.Post
            }
        } catch (e: Exception) {
            response = null
        }

        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val errorContent = response.bodyAsText()
                val formError = ApiFormError.createFromJsonNewApi(errorContent)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            apiResultHandler?.let {
                reportFailure(it, null, response)
            }
            return
        }

        if (apiResultHandler == null) {
            return
        }

        val dto = response.call.body<BuddyGroupInvitationDto>()
        apiResultHandler.setContent(dto)
    }

    // Reports the HAL detail if present, otherwise the HTTP status description, with the status code.
    private fun reportFailure(
        apiResultHandler: ApiResultHandler<*>?,
        halResponse: HalResponse<*>?,
        response: HttpResponse?,
    ) {
        // A null handler means the failure is silently dropped. This is what lets callers pass an
        // optional handler straight through.
        if (apiResultHandler == null) return

        // The HAL detail takes priority over the status text. For example, a 404 whose HAL body
        // has detail "Not found" reports ("Not found", 404). The same 404 with no decodable body
        // reports ("Not Found", 404), and a null response reports (null, null).
        val detail = halResponse?.detail ?: response?.status?.description
        val code = response?.status?.value
        apiResultHandler.failure(detail, code)
    }
}
