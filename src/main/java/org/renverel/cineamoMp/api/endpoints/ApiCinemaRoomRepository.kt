/*
 * Fetches cinema rooms from the API, either one room by id or a list, and passes the outcome to an
 * optional ApiResultHandler. Both methods call the shared HttpClient.apiClient with the bearer
 * token header and treat a thrown exception or any non-OK status as a failure. A failure message
 * comes from the error body's detail, or else the status description. On success the body is
 * decoded and handed to setContent or setContentList.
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
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomDto
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The token storage supplies the authorization header for every request this repository sends.
 */
class ApiCinemaRoomRepository(val bearerTokenStorage: BearerTokenStorageInterface):
    ApiSingleControllerInterface<CinemaRoomDto>,
    ApiListControllerInterface<CinemaRoomList> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<CinemaRoomDto>?) {
        val client = HttpClient.apiClient

        // a failed request is reported like a non-OK response
        val response = try {
            client.get {
                url("/cinema-rooms/${id}")
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response == null || response.status != HttpStatusCode.OK) {
            // If the error body cannot be decoded, NoTransformationFoundException yields null and
            // the status description is used instead; with no response at all, both message and
            // code passed to failure are null.
            val errorResponse = try { response?.body<HalResponse<CinemaRoomDto>?>() } catch (e: NoTransformationFoundException) { null }
            if (apiResultHandler != null) {
                apiResultHandler.failure(
                    errorResponse?.detail ?: response?.status?.description,
                    response?.status?.value
                )
            }
            return
        }

        // Without a handler the successful body is never decoded.
        apiResultHandler ?: return
        val dto = response.body<CinemaRoomDto>()
        apiResultHandler.setContent(dto)
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<CinemaRoomList>?
    ) {
        // rooms are always sorted by name
        val updated = parameters ?: UrlQueryParameters()
        // When the caller passes parameters, set is called on that same object rather than on a
        // copy.
        updated.set(UrlQueryParameter(UrlQueryParameterKey.Sort, UrlQueryParameterValue.Name))

        val client = HttpClient.apiClient

        // a failed request is reported like a non-OK response
        val response = try {
            client.get {
                // The parameters are rendered by string interpolation and appended straight after
                // the path.
                url("/cinema-rooms${updated}")
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response == null || response.status != HttpStatusCode.OK) {
            val errorResponse = try { response?.body<HalResponse<CinemaRoomList>?>() } catch (e: NoTransformationFoundException) { null }
            if (apiResultHandler != null) {
                apiResultHandler.failure(
                    errorResponse?.detail ?: response?.status?.description,
                    response?.status?.value
                )
            }
            return
        }

        apiResultHandler ?: return
        // Unlike getById, which decodes a bare CinemaRoomDto, the list is decoded inside a
        // HalResponse wrapper.
        val dto = response.body<HalResponse<CinemaRoomList>>()
        apiResultHandler.setContentList(dto)
    }
}
