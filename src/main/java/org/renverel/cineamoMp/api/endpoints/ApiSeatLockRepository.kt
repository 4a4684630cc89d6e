/*
 * Wraps the seat-lock endpoints nested under a cart: fetch one, list, create, update and delete,
 * each sending the token from bearerTokenStorage through the shared HttpClient.apiClient. Every
 * method follows one path: send the request, turn a thrown exception into a null response, compare
 * the status with the one expected for that call, and report the outcome to the optional
 * ApiResultHandler. Results never come back as return values; they reach the handler through
 * setContent, setContentList, formError, failure or notify. A null response (no connection) always
 * ends in failure with a null message and a null code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.seatLock.SeatLockDto
import org.renverel.cineamoMp.api.models.seatLock.SeatLockInputDto
import org.renverel.cineamoMp.api.models.seatLock.SeatLockList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The injected token storage is read on every request by the header extension, so a token change
 * takes effect on the next call without recreating the repository.
 */
class ApiSeatLockRepository(val bearerTokenStorage: BearerTokenStorageInterface) :
    ApiSingleControllerInterface<SeatLockDto>, ApiListControllerInterface<SeatLockList> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<SeatLockDto>?) {
        // The interface overload cannot build the nested route, so it throws an Error and callers
        // must use the overload that takes a cart uuid.
        throw Error("Please use getById with cartUuid")
    }

    suspend fun getById(cartUuid: String, id: String, apiResultHandler: ApiResultHandler<SeatLockDto>?) {
        val apiClient = HttpClient.apiClient
        // Any exception from the request becomes null, so the status check below routes it to
        // failure instead of letting it propagate.
        val response: HttpResponse? = try {
            apiClient.get("/carts/${cartUuid}/seat-locks/${id}") {
                header(bearerTokenStorage)
            }
        } catch (_: Exception) {
            // no connection or if api server not reachable
            null
        }

        // Any status other than 200 counts as failure, including a null response, because null !=
        // OK.
        if (response?.status != HttpStatusCode.OK) {
            // Try to extract possible response body field
            // Test if you get the detail field
            val responseBody = try {
                // Only NoTransformationFoundException is caught here, so any other decoding
                // exception from an error body propagates to the caller.
                response?.body<HalResponse<SeatLockDto>?>()
            } catch (_: NoTransformationFoundException) {
                null
            }

            // The message prefers the body's detail and falls back to the status text. For
            // example, a 404 with no detail gives failure("Not Found", 404).
            apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
            return
        }

        // handle success
        if (apiResultHandler != null) {
            // The response is non-null here because its status equalled OK, and the body is
            // decoded only when a handler will receive it.
            val result = response.body<SeatLockDto>()
            apiResultHandler.setContent(result)
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<SeatLockList>?
    ) {
        val apiClient = HttpClient.apiClient

        // the cart uuid is taken from the first query parameter with the cart uuid key
        val cartUuid: String = parameters?.let { params ->
            val parameter = params.queryParameters.filterNotNull().firstOrNull {
                it.key == UrlQueryParameterKey.CartUuid.value
            }
            try {
                parameter?.value_
            } catch (_: Exception) {
                null
            }
        } as String? ?: throw Error("cartUuid not specified!")

        val response: HttpResponse? = try {
            // The parameters cannot be null at this point because cartUuid would already have
            // thrown, so their string form is appended directly as the query suffix.
            apiClient.get("/carts/${cartUuid}/seat-locks${parameters}") {
                header(bearerTokenStorage)
            }
        } catch (_: Exception) {
            // no connection or if api server not reachable
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            // Try to extract possible response body field
            // Test if you get the detail field
            val responseBody = try {
                response?.body<HalResponse<SeatLockList>?>()
            } catch (_: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
            return
        }

        // handle success
        if (apiResultHandler != null) {
            // Lists are decoded as the HAL wrapper and handed over whole, so the handler receives
            // both the embedded items and the wrapper's fields.
            val result = response.body<HalResponse<SeatLockList>>()
            apiResultHandler.setContentList(result)
        }
    }

    /**
     * This overload takes the cart uuid directly. With null parameters the suffix is an empty
     * string, giving "/carts/{cartUuid}/seat-locks" with no query.
     */
    suspend fun get(
        cartUuid: String,
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<SeatLockList>?,
    ) {
        val apiClient = HttpClient.apiClient
        val response: HttpResponse? = try {
            apiClient.get("/carts/${cartUuid}/seat-locks${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (_: Exception) {
            // no connection or if api server not reachable
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            // Try to extract possible response body field
            // Test if you get the detail field
            val responseBody = try {
                response?.body<HalResponse<SeatLockList>?>()
            } catch (_: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
            return
        }

        // handle success
        if (apiResultHandler != null) {
            val result = response.body<HalResponse<SeatLockList>>()
            apiResultHandler.setContentList(result)
        }
    }

    suspend fun create(
        cartUuid: String,
        content: SeatLockInputDto?,
        apiResultHandler: ApiResultHandler<SeatLockDto>?,
    ) {
        val apiClient = HttpClient.apiClient
        val response: HttpResponse? = try {
            apiClient.post("/carts/${cartUuid}/seat-locks") {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (_: Exception) {
            // no connection or if api server not reachable
            null
        }

        // Creation succeeds only on 201. Any other code, including 200, goes to the error branch.
        if (response?.status != HttpStatusCode.Created) {
            // A 400 is reported as a form error. If the body yields no form error, the handler
            // gets a failure with the status instead.
            if (response?.status == HttpStatusCode.BadRequest) {
                val textBody = response.bodyAsText()
                // A null result means the 400 body could not be read as a form error.
                val formError = ApiFormError.createFromJsonNewApi(textBody)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            // Unlike the read methods, no detail field is read from the body here, so the message
            // is only the status description.
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            return
        }

        // handle success
        if (apiResultHandler != null) {
            val result = response.body<SeatLockDto>()
            apiResultHandler.setContent(result)
        }
    }

    suspend fun update(
        cartUuid: String,
        content: SeatLockInputDto,
        apiResultHandler: ApiResultHandler<SeatLockDto?>?
    ) {
        val apiClient = HttpClient.apiClient
        val response: HttpResponse? = try {
            // The seat lock to patch is identified by content.id, so the same DTO carries both the
            // target and the changes.
            apiClient.patch("/carts/${cartUuid}/seat-locks/${content.id}") {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (_: Exception) {
            // no connection or if api server not reachable
            null
        }

        // Update expects 200 and handles a 400 in the same way as create: form error first,
        // otherwise a plain status failure.
        if (response?.status != HttpStatusCode.OK) {
            if (response?.status == HttpStatusCode.BadRequest) {
                val textBody = response.bodyAsText()
                val formError = ApiFormError.createFromJsonNewApi(textBody)
                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    return
                }
            }

            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            return
        }

        // handle success
        if (apiResultHandler != null) {
            // The handler is typed for a nullable DTO, but a successful update always passes a
            // decoded non-null SeatLockDto.
            val result = response.body<SeatLockDto>()
            apiResultHandler.setContent(result)
        }
    }

    suspend fun delete(
        cartUuid: String,
        content: SeatLockDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>?>?
    ) {

        val apiClient = HttpClient.apiClient
        val response: HttpResponse? = try {
            apiClient.delete(urlString = "/carts/${cartUuid}/seat-locks/${content.id}") {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
            }
        } catch (_: Exception) {
            // no connection or if api server not reachable
            null
        }

        // Only 204 counts as a successful delete. notify(true) is the sole signal and carries no
        // body, and a 200 still falls through to failure.
        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
            return
        }

        // Try to extract possible response body field
        // Test if you get the detail field
        val responseBody = try {
            // Any non-204 response is decoded as a HAL error only to read detail. The SeatLockDto
            // type argument does not affect which field is used.
            response?.body<HalResponse<SeatLockDto>?>()
        } catch (_: NoTransformationFoundException) {
            null
        }

        // This is the last statement, so no return is needed. A null response yields failure(null,
        // null).
        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)

    }
}
