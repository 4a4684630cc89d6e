/*
 * Wraps the event-request endpoints of the API in suspend calls that each send one request through
 * the shared HttpClient.apiClient and report the outcome to an optional ApiResultHandler instead
 * of returning it. Each request method follows the same path. It builds the request with the
 * header extension applied to the bearer token storage and turns any thrown exception into a null
 * response. It then compares the status with one expected success code and calls at most one of
 * failure, formError or setContent/setContentList. Reads (getById, get) try to lift an error
 * detail from a HAL body, while create, update, send, accept and decline look for field errors in
 * 400 bodies.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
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
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The token storage is the only state; it is handed to the header extension on every request, so
 * nothing from earlier calls is kept here.
 */
class ApiEventRequestRepository(
    val bearerTokenStorage: BearerTokenStorageInterface,
) : ApiSingleControllerInterface<EventRequestDto>,
    ApiListControllerInterface<EventRequestList>,
    ApiCommandControllerInterface<EventRequestInputDto, EventRequestDto> {
    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<EventRequestDto>?,
    ) {
        // A failed request is treated as a missing response
        val response = try {
            HttpClient.apiClient.get("/event-requests/$id") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        // A null response also fails this comparison, so a request that threw ends here with
        // failure(null, null), because both message and code are read from the missing response.
        if (response?.status != HttpStatusCode.OK) {
            val errorResponse: HalResponse<EventRequestDto>? = try {
                // The error body is read as a HAL envelope so its detail text can replace the
                // generic status description. If the body cannot be transformed, the result is
                // null and the description is used. For example, a 404 whose body has a detail
                // reports that detail with code 404.
                response?.call?.body<HalResponse<EventRequestDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
            return
        }

        // Returning before body() skips deserializing a response that nobody would consume, though
        // the request itself has already been sent.
        if (apiResultHandler == null) {
            return
        }

        // After the status check the compiler knows response is non-null, so the body is parsed
        // straight into the DTO.
        apiResultHandler.setContent(response.call.body<EventRequestDto>())
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<EventRequestList>?,
    ) {
        // With null parameters the Elvis operator gives an empty string, so the URL is plain
        // /event-requests. Otherwise the UrlQueryParameters string form is appended directly after
        // the path.
        val adjustedUrl = "/event-requests" + (parameters ?: "").toString()

        val response = try {
            HttpClient.apiClient.get(adjustedUrl) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            val errorResponse: HalResponse<EventRequestList>? = try {
                response?.call?.body<HalResponse<EventRequestList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
            return
        }

        if (apiResultHandler == null) {
            return
        }

        // Unlike getById, the success body is parsed as a HAL envelope and delivered through
        // setContentList rather than setContent.
        apiResultHandler.setContentList(response.call.body<HalResponse<EventRequestList>>())
    }

    override suspend fun create(
        content: EventRequestInputDto,
        apiResultHandler: ApiResultHandler<EventRequestDto>?,
    ) {
        val response = try {
            HttpClient.apiClient.post("/event-requests") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }


        // Creation counts as success only on 201 Created; any other status, including 200, goes
        // down the failure path.
        if (response?.status != HttpStatusCode.Created) {
            // A 400 carries field errors; a parsable form error reaches the handler, and failure
            // is called only when the body yields none.
            if (response?.status == HttpStatusCode.BadRequest) {
                val formError: ApiFormError? =
                    ApiFormError.createFromJsonNewApi(response.bodyAsText())
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            // Unlike the read methods, no HAL detail is read from the body here; only the status
            // description and code are reported, both null when the request threw.
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            return
        }

        if (apiResultHandler == null) {
            return
        }

        // The declared type fixes the deserialization target of body().
        val resultDto: EventRequestDto = response.call.body()

        apiResultHandler.setContent(resultDto)

    }

    override suspend fun update(
        content: EventRequestInputDto,
        apiResultHandler: ApiResultHandler<EventRequestDto>?,
    ) {
        val response = try {
            // The id inside the input DTO selects the resource, and the same DTO is also
            // serialized as the JSON body.
            HttpClient.apiClient.patch("/event-requests/${content.id}") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        // Update expects 200 rather than 201; a 400 without a parsable form error falls through to
        // a plain status failure.
        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val formError: ApiFormError? =
                    ApiFormError.createFromJsonNewApi(response.bodyAsText())
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            return
        }

        if (apiResultHandler == null) {
            return
        }

        apiResultHandler.setContent(response.call.body<EventRequestDto>())
    }

    /**
     * The event request is named by a bare Int, and no body is sent. The handler is typed over a
     * nullable DTO, but the value passed on success is always the parsed non-null DTO.
     */
    suspend fun send(
        eventRequestId: Int,
        apiResultHandler: ApiResultHandler<EventRequestDto?>?,
    ) {
        val response = try {
            HttpClient.apiClient.patch("/event-requests/$eventRequestId/send") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val formError: ApiFormError? =
                    ApiFormError.createFromJsonNewApi(response.bodyAsText())
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            return
        }

        if (apiResultHandler == null) {
            return
        }

        val resultDto: EventRequestDto = response.call.body()

        apiResultHandler.setContent(resultDto)
        return
    }

    suspend fun accept(
        eventRequest: EventRequestInputDto,
        apiResultHandler: ApiResultHandler<EventRequestDto?>?,
    ) {
        val response = try {
            // Only the id from the input DTO is used, as a path segment; unlike decline, the DTO
            // is not sent as a body.
            HttpClient.apiClient.patch("/event-requests/${eventRequest.id}/accept") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val formError: ApiFormError? =
                    ApiFormError.createFromJsonNewApi(response.bodyAsText())
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            return
        }

        if (apiResultHandler == null) {
            return
        }

        val resultDto: EventRequestDto = response.call.body()

        apiResultHandler.setContent(resultDto)
        return
    }

    suspend fun decline(
        content: EventRequestInputDto,
        apiResultHandler: ApiResultHandler<EventRequestDto>?,
    ) {
        val response = try {
            // The whole input DTO travels as JSON alongside the id in the path, so any fields the
            // server reads for a decline come from it.
            HttpClient.apiClient.patch("/event-requests/${content.id}/decline") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val formError: ApiFormError? =
                    ApiFormError.createFromJsonNewApi(response.bodyAsText())
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            return
        }

        if (apiResultHandler == null) {
            return
        }

        val resultDto: EventRequestDto = response.call.body()

        apiResultHandler.setContent(resultDto)
        return
    }

    override suspend fun delete(
        content: EventRequestDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?,
    ) {
        TODO("Not yet implemented")
    }
}
