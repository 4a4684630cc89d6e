/*
 * Fetches cinema products from the API, either one by id or as a list narrowed by query
 * parameters, and reports each outcome to an optional result handler. Both methods send a GET
 * carrying the stored bearer token. A thrown request or any status other than 200 counts as
 * failure, reported with the server's detail message when the error body decodes, else the status
 * description, plus the numeric code. Only a 200 response has its body decoded and handed to the
 * handler.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductDto
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiCinemaProductRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<CinemaProductDto>,
    ApiListControllerInterface<CinemaProductList> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<CinemaProductDto>?) {
        val response = try {
            HttpClient.apiClient.get("/cinema-products/$id") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            // A thrown request yields a null response, so the status check below fails and the
            // handler receives failure with a null message and a null code.
            null
        }
        if (response?.status != HttpStatusCode.OK) {
            // The error body is optional; fall back to the HTTP status description
            val error = try {
                response?.body<HalResponse<CinemaProductDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(error?.detail ?: response?.status?.description, response?.status?.value)
            return
        }
        // Without a handler, the success body is never read.
        apiResultHandler ?: return
        val product = response.body<CinemaProductDto>()
        apiResultHandler.setContent(product)
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<CinemaProductList>?
    ) {
        val response = try {
            // The parameters object's string form is appended straight to the path; null leaves
            // just /cinema-products.
            HttpClient.apiClient.get("/cinema-products${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status != HttpStatusCode.OK) {
            val error = try {
                response?.body<HalResponse<CinemaProductList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(error?.detail ?: response?.status?.description, response?.status?.value)
            return
        }
        apiResultHandler ?: return

        // The list arrives wrapped in a HAL envelope, unlike getById, which decodes the product
        // directly.
        val cinemaProducts = response.body<HalResponse<CinemaProductList>>()
        apiResultHandler.setContentList(cinemaProducts)
    }
}
