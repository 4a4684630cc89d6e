/*
 * Fetches price discounts from the API, either as a filtered list or as one entry by id, and
 * passes the outcome to an optional result handler. Both methods follow the same path. They send
 * an authorized GET through the shared client and treat a thrown exception as a missing response.
 * On 200 they deliver the decoded body; otherwise they report a failure message and status code.
 * The message prefers the server's detail field and falls back to the HTTP status description.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.priceDiscount.PriceDiscountDto
import org.renverel.cineamoMp.api.models.priceDiscount.PriceDiscountList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiPriceDiscountRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<PriceDiscountDto>, ApiListControllerInterface<PriceDiscountList> {

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<PriceDiscountList>?
    ) {
        // A failed request is handled like a response without status
        val response = try {
            HttpClient.apiClient.get {
                // The parameters render themselves as the query suffix, so with null parameters
                // the path is just /price-discounts.
                url("/price-discounts${parameters?.toString() ?: ""}")
                // Attaches the authorization header built from the injected token storage.
                header(bearerTokenStorage)
            }
        } catch (_: Exception) {
            null
        }

        // Only 200 counts as success, so a 201 or 204, for example, takes the failure branch.
        if (response != null && response.status == HttpStatusCode.OK) {
            apiResultHandler?.let { it.setContentList(response.body()) }
        } else {
            // Try to parse user-friendly error details from the server
            val errorResponse = try {
                // The error body is decoded into the envelope type so its detail field can be
                // read, and a body the client cannot decode yields null.
                response?.body<HalResponse<PriceDiscountList>?>()
            } catch (_: NoTransformationFoundException) {
                null
            }
            // When the request threw, both the message and the code passed here are null.
            apiResultHandler?.failure(
                errorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<PriceDiscountDto>?
    ) {
        // A failed request is handled like a response without status
        val response = try {
            HttpClient.apiClient.get {
                url("/price-discounts/$id")
                header(bearerTokenStorage)
            }
        } catch (_: Exception) {
            null
        }

        if (response != null && response.status == HttpStatusCode.OK) {
            // The handling matches the list request, except the body is decoded into a single
            // entry.
            apiResultHandler?.let { it.setContent(response.body()) }
        } else {
            // Try to parse user-friendly error details from the server
            val errorResponse = try {
                response?.body<HalResponse<PriceDiscountDto>?>()
            } catch (_: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                errorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }
}
