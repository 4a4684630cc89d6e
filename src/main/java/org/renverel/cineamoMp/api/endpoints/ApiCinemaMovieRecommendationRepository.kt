/*
 * Fetches cinema movie recommendations from the API, either one by id or a list filtered by query
 * parameters, and reports each outcome only through an optional result handler. Both methods send
 * a GET with a header built from the bearer token storage, turn thrown exceptions into a null
 * response and treat any status other than 200 OK as failure.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinemaMovieRecommendation.CinemaMovieRecommendationDto
import org.renverel.cineamoMp.api.models.cinemaMovieRecommendation.CinemaMovieRecommendationList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiCinemaMovieRecommendationRepository(
    val bearerTokenStorage : BearerTokenStorageInterface,
) : ApiSingleControllerInterface<CinemaMovieRecommendationDto>, ApiListControllerInterface<CinemaMovieRecommendationList> {

    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<CinemaMovieRecommendationDto>?,
    ) {
        // Any exception while sending, such as a network error, yields null, so the handler then
        // gets failure with a null message and a null code.
        val response: HttpResponse? = try {
            HttpClient.apiClient.prepareGet("/cinema-movie-recommendations/$id") {
                header(bearerTokenStorage)
            }.execute()
        } catch (e: Exception) {
            null
        }

        // Other success codes such as 201 or 204 also count as failure here.
        if (response == null || response.status != HttpStatusCode.OK) {
            val halErrorResponse = try {
                // A readable HAL error body supplies detail, which takes precedence over the
                // status description.
                response?.body<HalResponse<CinemaMovieRecommendationDto>?>()
            } catch (e: NoTransformationFoundException) {
                // Only a missing converter is swallowed; other errors while reading the body
                // propagate to the caller.
                null
            }
            apiResultHandler?.failure(
                halErrorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        } else {
            // The body's target type is inferred from the parameter type of setContent.
            apiResultHandler?.setContent(response.body())
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<CinemaMovieRecommendationList>?,
    ) {
        val response: HttpResponse? = try {
            // A null parameters value appends nothing, giving the bare collection path.
            HttpClient.apiClient.prepareGet("/cinema-movie-recommendations${parameters ?: ""}") {
                header(bearerTokenStorage)
            }.execute()
        } catch (e: Exception) {
            null
        }

        if (response == null || response.status != HttpStatusCode.OK) {
            val halErrorResponse = try {
                response?.body<HalResponse<CinemaMovieRecommendationList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                halErrorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        } else {
            // Unlike getById, the list is passed still wrapped in its HalResponse.
            apiResultHandler?.setContentList(response.body<HalResponse<CinemaMovieRecommendationList>>())
        }
    }
}
