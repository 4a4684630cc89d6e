/*
 * Calls the buddy-group REST endpoints through the shared Ktor client and reports each outcome to
 * an optional ApiResultHandler instead of returning or throwing. Every request adds the bearer
 * token from bearerTokenStorage through the header extension, and any exception from the call
 * becomes a null response. Each method checks for its single success status (200, 201 or 204). On
 * success it decodes the body into a DTO or HalResponse. Otherwise it calls failure, or formError
 * for a parseable 400 from create or update. The last getMembers overload skips the handler and
 * returns the list or null.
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
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupInputDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupList
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupMemberList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Implements the single-fetch, list and command controller contracts for buddy groups; its only
 * state is the token storage, which is read again on every request.
 */
class ApiBuddyGroupRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<BuddyGroupDto>,
    ApiListControllerInterface<BuddyGroupList>,
    ApiCommandControllerInterface<BuddyGroupInputDto, BuddyGroupDto> {

    /**
     * Only a 200 counts as success. When the handler is null, the safe call skips evaluating the
     * body argument, so nothing is decoded or reported.
     */
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<BuddyGroupDto>?) {
        // a failed request is treated as a missing response
        val response = try {
            HttpClient.apiClient.get("/buddy-groups/$id") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        // A null response makes the whole safe-call chain null, and null differs from OK, so an
        // exception also lands in this branch with a null message and code.
        if (response?.status != HttpStatusCode.OK) {
            var errorResponse: HalResponse<*>? = null
            try {
                // try decoding the error body as HalResponse to read its detail message
                errorResponse = response?.body<HalResponse<BuddyGroupDto>?>()
            } catch (e: NoTransformationFoundException) { }

            // The server's detail text wins over the status text. For example, a 404 whose body is
            // not a HalResponse reports "Not Found" with code 404.
            apiResultHandler?.failure(
                message = errorResponse?.detail ?: response?.status?.description,
                code = response?.status?.value
            )

            return
        }

        apiResultHandler?.setContent(response.body<BuddyGroupDto>())
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<BuddyGroupList>?) {
        val response = try {
            // The string form of parameters is appended right after the path, and null appends
            // nothing, so an unfiltered call requests just /buddy-groups.
            HttpClient.apiClient.get("/buddy-groups${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            var errorResponse: HalResponse<*>? = null
            try {
                // try decoding the error body as HalResponse to read its detail message
                errorResponse = response?.body<HalResponse<BuddyGroupList>?>()
            } catch (e: NoTransformationFoundException) { }

            apiResultHandler?.failure(
                message = errorResponse?.detail ?: response?.status?.description,
                code = response?.status?.value
            )

            return
        }

        // The list handler receives the whole HalResponse wrapper rather than the bare
        // BuddyGroupList.
        apiResultHandler?.setContentList(response.body<HalResponse<BuddyGroupList>>())
    }

    override suspend fun create(content: BuddyGroupInputDto, apiResultHandler: ApiResultHandler<BuddyGroupDto>?) {
        val response = try {
            HttpClient.apiClient.post("/buddy-groups") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }

        // Only 201 Created counts as success here. A 400 is routed to form-error parsing; one whose
        // body yields no form error goes to failure. A thrown request leaves response null, so
        // failure gets null message and code.
        if (response?.status != HttpStatusCode.Created) {
            if (response?.status == HttpStatusCode.BadRequest) {
                response.bodyAsText().let {
                    // A null result means the 400 body held no form error, so control falls
                    // through to the generic failure below.
                    val formError: ApiFormError? = ApiFormError.createFromJsonNewApi(it)
                    formError?.let {
                        apiResultHandler?.formError(formError)
                        // This return leaves create itself, not just the lambda, so failure is not
                        // also called for the same 400.
                        return
                    }
                }
            }

            // Unlike the read methods, this path does not try to decode a HalResponse detail; the
            // message is only the status text.
            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )

            return
        }

        apiResultHandler?.setContent(response.body<BuddyGroupDto>())
    }

    override suspend fun update(content: BuddyGroupInputDto, apiResultHandler: ApiResultHandler<BuddyGroupDto>?) {
        val response = try {
            // The target group comes from content.id, so an input without the right id patches a
            // different path. Apart from expecting 200 instead of 201, it handles errors exactly
            // as create does.
            HttpClient.apiClient.patch("/buddy-groups/${content.id}") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                response.bodyAsText().let {
                    val formError: ApiFormError? = ApiFormError.createFromJsonNewApi(it)
                    formError?.let {
                        apiResultHandler?.formError(formError)
                        return
                    }
                }
            }

            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )

            return
        }

        apiResultHandler?.setContent(response.body<BuddyGroupDto>())
    }

    /**
     * Success here is 204 No Content, so there is no body to decode and the handler only gets
     * notify(true).
     */
    override suspend fun delete(content: BuddyGroupDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val response = try {
            HttpClient.apiClient.delete("/buddy-groups/${content.id}") {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.NoContent) {
            var errorResponse: HalResponse<*>? = null
            try {
                // try decoding the error body as HalResponse to read its detail message
                errorResponse = response?.body<HalResponse<BuddyGroupDto>?>()
            } catch (e: NoTransformationFoundException) {
            }

            apiResultHandler?.failure(
                message = errorResponse?.detail ?: response?.status?.description,
                code = response?.status?.value
            )

            return
        }

        apiResultHandler?.notify(true)
    }

    /**
     * The three-argument overload puts its defaulted parameters before the handler. Without this
     * overload, a caller would have to name apiResultHandler to leave the query parameters out.
     */
    suspend fun getMembers(buddyGroupId: Int, apiResultHandler: ApiResultHandler<BuddyGroupMemberList>?) {
        getMembers(buddyGroupId, null, apiResultHandler)
    }

    /**
     * Fetches the members of one group and handles errors the same way as get. Only the group id
     * and the optional query string change the path.
     */
    suspend fun getMembers(buddyGroupId: Int, parameters: UrlQueryParameters? = null, apiResultHandler: ApiResultHandler<BuddyGroupMemberList>?) {
        val response = try {
            HttpClient.apiClient.get("/buddy-groups/$buddyGroupId/members${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            var errorResponse: HalResponse<*>? = null
            try {
                // try decoding the error body as HalResponse to read its detail message
                errorResponse = response?.body<HalResponse<BuddyGroupMemberList>?>()
            } catch (e: NoTransformationFoundException) { }

            apiResultHandler?.failure(
                message = errorResponse?.detail ?: response?.status?.description,
                code = response?.status?.value
            )

            return
        }

        apiResultHandler?.setContentList(response.body<HalResponse<BuddyGroupMemberList>>())
    }

    /**
     * Has no handler. A thrown request, any non-200 status and an empty decoded body all come back
     * as null, so callers cannot tell these cases apart.
     */
    suspend fun getMembers(buddyGroupId: Int, parameters: UrlQueryParameters? = null): HalResponse<BuddyGroupMemberList>? {
        val response = try {
            HttpClient.apiClient.get("/buddy-groups/$buddyGroupId/members${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            return null
        }

        // Decoding to a nullable type lets this overload pass an absent body through as null.
        return response.body<HalResponse<BuddyGroupMemberList>?>()
    }
}
