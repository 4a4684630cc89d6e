/*
 * Sends cart requests to the API through the shared client and reports each outcome to an optional
 * result handler instead of returning a value. getById and create both build a request carrying
 * the stored bearer token, execute it, and branch on the status code. The expected success status
 * decodes the cart into setContent, and other statuses go to failure with a message and a numeric
 * code. Creation also turns a 400 response into field-level form errors. When the handler is null,
 * every result is discarded.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cart.CartDto
import org.renverel.cineamoMp.api.models.cart.CartInputDto
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

@Suppress("LocalVariableName", "PropertyName", "VariableNaming")
class ApiCartRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<CartDto>, ApiCommandControllerInterface<CartInputDto, CartDto> {

    /**
     * Only a 200 counts as success. The error message prefers the detail field of a HAL-shaped
     * body and falls back to the status description, so a 404 with an unreadable body reports its
     * description and 404.
     */
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<CartDto>?) {

        val client = HttpClient.apiClient

        val statement: HttpStatement = client.prepareRequest {
            url("/carts/$id")
            header(bearerTokenStorage)
            method = HttpMethod.Get
        }

        // A failed request leaves the response null and is reported as a failure below
        var response: HttpResponse? = null
        try {
            response = statement.execute()
        } catch (e: Exception) { }

        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
        } else {

            // The error body is decoded only when a response exists. A body with no matching
            // converter leaves responseData null instead of throwing.
            var responseData: HalResponse<CartDto>? = null
            response?.let {
                try {
                    responseData = it.body()
                } catch (e: NoTransformationFoundException){ }
            }

            // With no response at all, both the message and the code passed here are null.
            apiResultHandler?.failure(
                responseData?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    /**
     * Success here means 201 Created, not 200, so a 200 reply is still reported through failure.
     */
    override suspend fun create(content: CartInputDto, apiResultHandler: ApiResultHandler<CartDto>?) {

        val client = HttpClient.apiClient

        val statement: HttpStatement = client.prepareRequest {
            url("/carts")
            header(bearerTokenStorage)
            // setBody relies on the JSON content type set on the next line to choose a serializer
            // for the input DTO.
            setBody(content)
            contentType(ContentType.Application.Json)
            method = HttpMethod.Post
        }

        // A failed request leaves the response null and is reported as a failure below
        var response: HttpResponse? = null
        try {
            response = statement.execute()
        } catch (e: Exception) { }

        if (response?.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.body())
        } else if (response?.status == HttpStatusCode.BadRequest) {
            // A 400 body is parsed as field-level form errors. When parsing returns null, the
            // handler receives a failure with the status instead.
            val stringResponse: String = response.bodyAsText()
            val formError = ApiFormError.createFromJsonNewApi(stringResponse)
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(
                    response.status.description,
                    response.status.value
                )
            }
        }
        else {

            // Reached for every other status and for a request that threw, in which case the
            // message and code are null.
            apiResultHandler?.failure(
                response?.status?.description,
                response?.status?.value
            )
        }
    }

    override suspend fun update(content: CartInputDto, apiResultHandler: ApiResultHandler<CartDto>?) {
        TODO("Not yet implemented")
    }

    override suspend fun delete(content: CartDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        TODO("Not yet implemented")
    }

}
