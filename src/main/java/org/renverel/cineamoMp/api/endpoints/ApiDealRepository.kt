package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.deal.DealDto
import org.renverel.cineamoMp.api.models.deal.DealList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiDealRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<DealDto>, ApiListControllerInterface<DealList> {

    /**
     * A null handler does not skip the request; it is still sent and its result is dropped.
     */
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<DealDto>?) {
        // Stays null if the request throws, so the failure path then reports a null message and a
        // null status code.
        var response: HttpResponse? = null

        // Perform network request and handle any exception
        try {
            response = HttpClient.apiClient.prepareGet {
                // A null id is interpolated as the text "null", giving "/deals/null".
                this.url("/deals/$id")
                header(bearerTokenStorage)
            }.execute()
        } catch (exception: Exception) {
            // this also handles network connectivity issues
        }

        // Handle Response
        if (response?.status == HttpStatusCode.OK) {
            // Only a 200 counts as success; any other status, including other 2xx codes, goes to
            // failure.
            apiResultHandler?.setContent(response.body())
        } else {
            // Try casting response to HalResponse
            var responseAsHalResponse: HalResponse<*>? = null
            try {
                // Only NoTransformationFoundException is caught; any other exception from body()
                // leaves this method.
                responseAsHalResponse = response?.body<HalResponse<DealDto>?>()
            } catch (exception: NoTransformationFoundException) {
                // clientside exception: response is not halResponse
                // -> error is not from server side
                // -> the server is probably offline
            }

            // If error handler given, pass the HalResponse's detail if available, else the status description
            // else, do not call error-handler
            apiResultHandler?.failure(
                responseAsHalResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<DealList>?
    ) {
        var response: HttpResponse? = null

        // Perform network request and handle any exception
        try {
            response = HttpClient.apiClient.prepareGet {
                // The parameters' string form is appended as is; null appends nothing, giving
                // "/deals".
                this.url("/deals${parameters ?: ""}")
                header(bearerTokenStorage)
            }.execute()
        } catch (exception: Exception) {
            // this also handles network connectivity issues
        }

// Handle Response
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContentList(response.body())
        } else {
            // Try casting response to HalResponse
            var responseAsHalResponse: HalResponse<*>? = null
            try {
                // For a 404 without a readable detail, failure receives "Not Found" and 404.
                responseAsHalResponse = response?.body<HalResponse<DealList>?>()
            } catch (exception: NoTransformationFoundException) {
                // clientside exception: response is not halResponse
                // -> error is not from server side
                // -> the server is probably offline
            }

            // If error handler given, pass the HalResponse's detail if available, else the status description
            // else, do not call error-handler
            apiResultHandler?.failure(
                responseAsHalResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }
}
