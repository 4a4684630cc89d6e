/*
 * Client for the talk resource behind the /threads endpoints: it fetches one talk or a list, and
 * creates or updates talks. Each method sends one request through the shared HttpClient.apiClient,
 * passing bearerTokenStorage to the header extension. Any exception while sending is swallowed and
 * leaves a null response. The status code then picks the outcome: a success code decodes the body
 * into the handler, and any other code reports a failure. For writes, a 400 is reported as a form
 * error when its body can be parsed. A null handler means the result is dropped.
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
import org.renverel.cineamoMp.api.models.talk.TalkDto
import org.renverel.cineamoMp.api.models.talk.TalkInputDto
import org.renverel.cineamoMp.api.models.talk.TalkList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The token storage is the only state kept; each call builds its own request and returns nothing,
 * so callers learn the outcome only through the handler they pass.
 */
class ApiTalkRepository(val bearerTokenStorage: BearerTokenStorageInterface) : ApiSingleControllerInterface<TalkDto>, ApiListControllerInterface<TalkList>,
    ApiCommandControllerInterface<TalkInputDto, TalkDto> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<TalkDto>?) {
        // a failed request leaves the response null
        val httpResponse = try {
            HttpClient.apiClient.get("/threads/$id") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        // A null response also fails this check, so a network exception ends in the else branch as
        // failure(null, null).
        if (httpResponse?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(httpResponse.body<TalkDto>())
        } else {
            // The error body is decoded as a HalResponse so its detail can be reported. Only
            // NoTransformationFoundException is caught; then the status text is used, so a 404
            // with an undecodable body gives failure("Not Found", 404).
            val error = try {
                httpResponse?.body<HalResponse<TalkDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(error?.detail ?: httpResponse?.status?.description, httpResponse?.status?.value)
        }
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<TalkList>?) {
        val httpResponse = try {
            // The parameters object is appended through its string form, so it must render its own
            // leading query syntax; null yields the bare "/threads".
            HttpClient.apiClient.get("/threads" + (parameters ?: "")) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (httpResponse?.status == HttpStatusCode.OK) {
            // The whole HAL wrapper is handed over, not just the list, so the handler receives any
            // paging data it carries.
            apiResultHandler?.setContentList(httpResponse.body<HalResponse<TalkList>>())
        } else {
            val error = try {
                httpResponse?.body<HalResponse<TalkList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(error?.detail ?: httpResponse?.status?.description, httpResponse?.status?.value)
        }
    }

    override suspend fun delete(content: TalkDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        TODO("Not yet implemented")
    }

    override suspend fun create(content: TalkInputDto, apiResultHandler: ApiResultHandler<TalkDto>?) {
        val httpResponse = try {
            HttpClient.apiClient.post("/threads") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        // Only 201 Created counts as success here; a 200 reply would fall through to the generic
        // failure branch.
        if (httpResponse?.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(httpResponse.body<TalkDto>())
        } else if (httpResponse?.status == HttpStatusCode.BadRequest) {
            // The raw text is read instead of a typed body so that the form-error parser can
            // inspect the JSON itself.
            val json = httpResponse.bodyAsText()
            val error = ApiFormError.createFromJsonNewApi(json)
            // If parsing yields null, the 400 is reported as a plain failure, e.g. failure("Bad
            // Request", 400).
            if (error != null) apiResultHandler?.formError(error)
            else apiResultHandler?.failure(httpResponse.status.description, httpResponse.status.value)
        } else {
            apiResultHandler?.failure(httpResponse?.status?.description, httpResponse?.status?.value)
        }
    }

    override suspend fun update(content: TalkInputDto, apiResultHandler: ApiResultHandler<TalkDto>?) {
        val httpResponse = try {
            // The talk's id from the input builds the target path, so it must be set before
            // calling update.
            HttpClient.apiClient.patch("/threads/" + content.id) {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        // Unlike create, update treats 200 OK as success, and a 400 again goes through the
        // form-error path below.
        if (httpResponse?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(httpResponse.body<TalkDto>())
        } else if (httpResponse?.status == HttpStatusCode.BadRequest) {
            val json = httpResponse.bodyAsText()
            val error = ApiFormError.createFromJsonNewApi(json)
            if (error != null) apiResultHandler?.formError(error)
            else apiResultHandler?.failure(httpResponse.status.description, httpResponse.status.value)
        } else {
            apiResultHandler?.failure(httpResponse?.status?.description, httpResponse?.status?.value)
        }
    }
}
