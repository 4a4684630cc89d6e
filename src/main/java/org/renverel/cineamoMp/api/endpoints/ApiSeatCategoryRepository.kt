/*
 * Fetches seat categories from the API, either one by id or a list narrowed by optional query
 * parameters, and passes the outcome to an optional result handler. Both methods send a GET
 * through the shared HttpClient.apiClient with header(bearerTokenStorage) applied. A 200 OK body
 * is decoded and handed on; any other outcome is reported through failure.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.seatCategory.SeatCategoryDto
import org.renverel.cineamoMp.api.models.seatCategory.SeatCategoryList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiSeatCategoryRepository(
    val bearerTokenStorage: BearerTokenStorageInterface,
) : ApiSingleControllerInterface<SeatCategoryDto>,
    ApiListControllerInterface<SeatCategoryList> {
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<SeatCategoryDto>?) {
        // A failed request is reported to the handler like an error response
        val response: HttpResponse? = try {
            HttpClient.apiClient.get("/seat-categories/$id") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response != null && response.status == HttpStatusCode.OK) {
            // Only exactly 200 counts as success, so any other status, including other 2xx codes,
            // goes to the failure branch.
            apiResultHandler?.setContent(response.body<SeatCategoryDto>())
        } else {
            val errorResponse: HalResponse<SeatCategoryDto>? = try {
                response?.body<HalResponse<SeatCategoryDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            // The message is the HAL detail, else the status description (for example "Not Found"
            // for 404); if the request threw, both message and code are null.
            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<SeatCategoryList>?,
    ) {
        // A failed request is reported to the handler like an error response
        val response: HttpResponse? = try {
            // A null parameters value leaves the bare "/seat-categories" path; otherwise its
            // string form is appended.
            HttpClient.apiClient.get("/seat-categories${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response != null && response.status == HttpStatusCode.OK) {
            // The list arrives wrapped in its HalResponse, whereas getById decodes the bare DTO.
            apiResultHandler?.setContentList(response.body<HalResponse<SeatCategoryList>>())
        } else {
            val errorResponse: HalResponse<SeatCategoryList>? = try {
                response?.body<HalResponse<SeatCategoryList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
        }
    }
}
