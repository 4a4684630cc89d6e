/*
 * Sends authenticated requests for the items of one cart: fetch one, list, create, update and
 * delete, each under the path /carts/{cartUuid}/cart-items. Each method passes the stored bearer
 * token to the header extension and reports through an optional ApiResultHandler instead of
 * returning a value. A matching status delivers content, a 400 with a parseable body on create or
 * update becomes a form error, and anything else becomes a failure with a message and status code.
 * Any exception while sending turns the response into null, so transport errors take the same
 * failure branch with a null message and code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cartItem.CartItemDto
import org.renverel.cineamoMp.api.models.cartItem.CartItemInputDto
import org.renverel.cineamoMp.api.models.cartItem.CartItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The token storage is read again on every request, so a token changed between calls is picked up
 * by the next call.
 */
class ApiCartItemRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiListControllerInterface<CartItemList> {

    suspend fun getById(cartUuid: String?, id: String?, apiResultHandler: ApiResultHandler<CartItemDto>?) {
        val response: HttpResponse? = try {
            HttpClient.apiClient.prepareGet(
                urlString = "/carts/${cartUuid}/cart-items/${id}",
                block = {
                    header(bearerTokenStorage)
                }
            ).execute()
        } catch (e: java.lang.Exception){
            // A null response fails the OK check below, and the handler then gets a failure whose
            // message and code are both null.
            null
        }

        // Any status other than 200 is a failure. The body is tried as a HalResponse so that its
        // detail text can be used, falling back to the status description, for example "Not Found"
        // with code 404.
        if (response?.status != HttpStatusCode.OK){
            val errorResponse = try {
                response?.body<HalResponse<CartItemDto>?>()
            } catch (e: NoTransformationFoundException){
                // Only NoTransformationFoundException is caught, so any other decoding exception
                // reaches the caller.
                null
            }
            apiResultHandler?.failure(
                message = errorResponse?.detail ?: response?.status?.description,
                code = response?.status?.value
            )
            return
        }

        // Here the response is known to be non-null, because a null response would have failed the
        // OK check and returned.
        apiResultHandler?.setContent(response.body<CartItemDto>())
    }

    /**
     * Unlike the other methods, a missing parameters object or a missing CartUuid entry throws an
     * Error instead of calling the handler.
     */
    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<CartItemList>?) {
        val client = HttpClient.apiClient

        if (parameters == null)
            throw Error("cartUuid not specified!")

        // The cart uuid is taken from the query parameters and becomes part of the path
        val cartUuid = parameters.queryParameters.filterNotNull()
            .firstOrNull{
                    it.key == UrlQueryParameterKey.CartUuid.value
            }?.let {
                try {
                    // If reading the value throws, the entry counts as absent, which leads to the
                    // Error below.
                    it.value_
                } catch (e: java.lang.Exception){
                    null
                }
            } as String? ?: throw Error("cartUuid not specified!")

        val response: HttpResponse? = try {
            // The string form of parameters is appended directly after the cart-items segment,
            // with no separator added here.
            client.prepareGet(
                urlString = "/carts/${cartUuid}/cart-items${parameters}",
                block = {
                    header(bearerTokenStorage)
                }
            ).execute()
        } catch (_: java.lang.Exception){
            null
        }

        if (response?.status != HttpStatusCode.OK){
            val errorResponse = try {
                response?.body<HalResponse<CartItemList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                errorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
            return
        }

        // The list goes to setContentList still wrapped in its HalResponse, while the single-item
        // methods unwrap to CartItemDto.
        apiResultHandler?.setContentList(response.body<HalResponse<CartItemList>>())
    }

    /**
     * Success requires 201 Created. A 200 response is therefore reported as a failure.
     */
    suspend fun create(
        cartUuid: String?,
        content: CartItemInputDto,
        apiResultHandler: ApiResultHandler<CartItemDto>? = null
    ){
        val client = HttpClient.apiClient

        val response = try{
            client.preparePost(
                urlString = "/carts/${cartUuid}/cart-items",
                block = {
                    header(bearerTokenStorage)
                    setBody(content)
                    contentType(ContentType.Application.Json)
                }
            ).execute()
        } catch (_: java.lang.Exception){
            null
        }

        // For example, a 409 becomes failure("Conflict", 409). A 400 whose body does not parse as
        // a form error becomes failure("Bad Request", 400).
        if (response?.status != HttpStatusCode.Created){
            // A 400 response is read as a form error. If that parse gives null, the handler gets
            // a failure with the status instead.
            if (response?.status == HttpStatusCode.BadRequest){
                // The response cannot be null here, because its status just matched BadRequest.
                val jsonString = response.bodyAsText()
                val errorResponse = ApiFormError.createFromJsonNewApi(jsonString)
                if (errorResponse != null) {
                    apiResultHandler?.formError(errorResponse)
                    return
                }
            }
            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )
            return
        }

        apiResultHandler?.setContent(response.body<CartItemDto>())
    }

    /**
     * The item id in the path comes from content.id, not from a separate argument. The request is
     * sent with patch directly rather than prepared and executed, and success here is 200, not
     * 201.
     */
    suspend fun update(
        cartUuid: String?,
        content: CartItemInputDto,
        apiResultHandler: ApiResultHandler<CartItemDto>? = null
    ){
        val client = HttpClient.apiClient

        val response = try {
            client.patch(
                urlString = "/carts/${cartUuid}/cart-items/${content.id}",
                block = {
                    header(bearerTokenStorage)
                    setBody(content)
                    contentType(ContentType.Application.Json)
                }
            )
        } catch (_: Exception){
            null
        }

        if (response?.status != HttpStatusCode.OK){
            if (response?.status == HttpStatusCode.BadRequest){
                val jsonString = response.bodyAsText()
                val errorResponse = ApiFormError.createFromJsonNewApi(jsonString)

                if (errorResponse != null){
                    apiResultHandler?.formError(errorResponse)
                    return
                }
            }
            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )
            return
        }

        apiResultHandler?.setContent(response.body<CartItemDto>())
    }

    /**
     * Only 204 No Content counts as success, and the handler is notified with true without reading
     * any body. Every other status, including 200, is reported as a failure.
     */
    suspend fun delete(cartUuid: String?, content: CartItemDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val client = HttpClient.apiClient

        val response = try {
            client.prepareDelete(
                urlString = "/carts/${cartUuid}/cart-items/${content.id}",
                block = {
                    header(bearerTokenStorage)
                    contentType(ContentType.Application.Json)
                }
            ).execute()
        } catch (e: java.lang.Exception){
            null
        }

        if (response?.status == HttpStatusCode.NoContent){
            apiResultHandler?.notify(true)
            return
        }

        // A null response gives a null errorResponse, so the failure below carries a null message
        // and a null code.
        val errorResponse = try {
            response?.body<HalResponse<CartItemDto>?>()
        } catch (e: NoTransformationFoundException){
            null
        }

        apiResultHandler?.failure(
            message = errorResponse?.detail ?: response?.status?.description,
            code = response?.status?.value
        )
    }
}
