/*
 * Wraps the REST endpoints for event request dates behind the single, list and command controller
 * interfaces. Results go to an optional ApiResultHandler instead of being returned. Each call
 * sends its request through the shared HttpClient.apiClient, with an authorization header built
 * from the injected bearer token storage. A thrown exception becomes a null response, and a null
 * response takes the same failure path as a wrong status. Successful bodies are deserialized into
 * the handler's content type.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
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
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateDto
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateInputDto
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiEventRequestDateRepository(
    val bearerTokenStorage: BearerTokenStorageInterface,
) : ApiSingleControllerInterface<EventRequestDateDto>,
    ApiListControllerInterface<EventRequestDateList>,
    ApiCommandControllerInterface<EventRequestDateInputDto, EventRequestDateDto> {
    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<EventRequestDateDto>?,
    ) {
        // Catching every exception here means a network error leaves the response null instead of
        // escaping the coroutine.
        val response: HttpResponse? = try {
            HttpClient.apiClient.get("/event-request-dates/$id") {
                header(bearerTokenStorage)
            }
        } catch (_: Exception) {
            null
        }

        // A null response also enters this branch, because a null status never equals OK. The
        // handler then receives a null message and a null code.
        if (response?.status != HttpStatusCode.OK) {
            val errorResponse: HalResponse<EventRequestDateDto>? = try {
                // Only a missing converter is tolerated here. Any other failure while decoding the
                // error body still propagates to the caller.
                response?.body()
            } catch (_: NoTransformationFoundException) {
                null
            }

            // The server's HAL detail text wins. Without it, a 404 is reported as "Not Found" with
            // code 404.
            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)

            return
        }

        // The response is non-null here because the branch above returns on a null status.
        apiResultHandler?.setContent(response.body())
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<EventRequestDateList>?,
    ) {
        val response: HttpResponse? = try {
            // The parameters object is appended through its string form. A null value leaves the
            // bare collection path.
            HttpClient.apiClient.get("/event-request-dates${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (_: Exception) {
            null
        }

        // Same error handling as getById, but the error body is decoded against the list type.
        if (response?.status != HttpStatusCode.OK) {
            val errorResponse: HalResponse<EventRequestDateList>? = try {
                response?.body()
            } catch (_: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)

            return
        }

        // The list goes to setContentList rather than setContent, so handlers must implement the
        // list callback.
        apiResultHandler?.setContentList(response.body())
    }

    override suspend fun create(
        content: EventRequestDateInputDto,
        apiResultHandler: ApiResultHandler<EventRequestDateDto>?,
    ) {
        val response: HttpResponse? = try {
            HttpClient.apiClient.post("/event-request-dates") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (_: Exception) {
            null
        }

        // Only 201 Created counts as success, so even a 200 reply is reported as a failure.
        if (response?.status != HttpStatusCode.Created) {
            // A bad request carries field validation errors in its body
            if (response?.status == HttpStatusCode.BadRequest) {
                // The raw text is read because the form error parser works on JSON text, not on a
                // decoded object.
                val errorData = response.bodyAsText()

                // A null result means the body could not be read as field errors, so control falls
                // through to the plain failure.
                val formError = ApiFormError.createFromJsonNewApi(errorData)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }
            // Other statuses, an unparsable bad request, and a missing response, report only the status.
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)

            return
        }

        // The created record is decoded from the 201 body and handed over as single content.
        apiResultHandler?.setContent(response.body())
    }

    override suspend fun update(
        content: EventRequestDateInputDto,
        apiResultHandler: ApiResultHandler<EventRequestDateDto>?,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun delete(content: EventRequestDateDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        TODO("Not yet implemented")
    }
}
