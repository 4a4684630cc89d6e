/*
 * Fetches showings from the REST API, either one by id or a list. Each call sends a GET through
 * the shared apiClient, with the header built from the bearer token storage, and turns any thrown
 * exception into a null response. A 200 status is decoded into the DTO or the HAL list. Any other
 * status goes to the optional result handler as a failure, using the HAL error detail if there is
 * one and the status description otherwise. The getById overload without a handler returns null
 * instead of reporting a failure.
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
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiShowingRepository(val bearerTokenStorage: BearerTokenStorageInterface):
    ApiSingleControllerInterface<ShowingDto>, ApiListControllerInterface<ShowingList> {

    /**
     * get one Showing
     * @param id (Route) Showing id
     */
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<ShowingDto>?) {
        val response = try {
            HttpClient.apiClient.get("/showings/" + id) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            // With a null response the status check fails, so the handler gets failure(null,
            // null).
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<ShowingDto>())
        } else {
            // error body is read even when no handler is given
            val errorBody = try {
                // Only NoTransformationFoundException is caught here. If it is thrown, a 404
                // reports "Not Found" with code 404.
                response?.body<HalResponse<ShowingDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    /**
     * get one Showing
     * @param id (Route) Showing id
     */
    override suspend fun getById(id: String): ShowingDto? {
        val response = try {
            HttpClient.apiClient.get("/showings/" + id) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            // Every status except 200, redirects and 201 included, returns null.
            return response.body<ShowingDto?>()
        } else {
            return null
        }
    }

    /**
     * get list of Showing
     * @param parameters (Query) get params
     */
    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<ShowingList>?) {
        val response = try {
            // The parameters' string form is appended directly after "/showings", and null leaves
            // the path as plain "/showings".
            HttpClient.apiClient.get("/showings${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response?.status == HttpStatusCode.OK) {
            // The whole HAL envelope is passed on, not just the embedded list.
            apiResultHandler?.setContentList(response.body<HalResponse<ShowingList>>())
        } else {
            // error body is read even when no handler is given
            val errorBody = try {
                response?.body<HalResponse<ShowingList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

}
