/*
 * Fetches analytics figures (user count, votes per movie and showing date, average movie ratings)
 * from the API with the stored bearer token. Each call builds a GET path from a fixed route plus
 * optional query parameters and treats a thrown request as a missing response. A 200 result is
 * decoded and handed to the caller's result handler. Any other result is reported as failure with
 * a message and status. One overload of the ratings call returns the decoded value, or null,
 * instead of using a handler.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.analytics.MovieDateVotesCountDto
import org.renverel.cineamoMp.api.models.analytics.MovieRatingsAverageDto
import org.renverel.cineamoMp.api.models.analytics.UsersCountDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Holds no state besides the token storage, which supplies authorization for every request.
 */
class ApiAnalyticsRepository(
    val bearerTokenStorage: BearerTokenStorageInterface) {

    /**
     * Get number of users
     */
    suspend fun getUsersCount(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<UsersCountDto>?) {
        // A failed request is treated like a response without status
        val apiResponse: HttpResponse? = try {
            // The parameters object is appended through its string form; with null parameters the
            // route is requested bare.
            HttpClient.apiClient.get("/analytics/users-count${parameters ?: ""}") {
                // The header is added from storage at each call, not cached in the repository.
                header(bearerTokenStorage)
            }
        } catch (e: Exception) { null }

        // Only exactly 200 counts as success, so 201 or 204 also go to failure.
        if(apiResponse == null || apiResponse.status != HttpStatusCode.OK) {
            // Only a missing-converter error is absorbed here, leaving the message to fall back to
            // the status text.
            val halResponse = try { apiResponse?.body<HalResponse<UsersCountDto>?>() }catch (e: NoTransformationFoundException){ null }
            // Example: a 404 whose body has no detail reports "Not Found" with 404, and a thrown
            // request reports null with null.
            apiResultHandler?.failure(halResponse?.detail ?: apiResponse?.status?.description, apiResponse?.status?.value)
            return
        }

        // The body type is inferred from setContent's parameter, here UsersCountDto.
        apiResultHandler?.setContent(apiResponse.body())
    }

    /**
     * Get number of votes per movie per showing date
     */
    suspend fun getMovieDateVotesCount(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<MovieDateVotesCountDto>?) {
        val apiResponse: HttpResponse? = try {
            HttpClient.apiClient.get("/analytics/movie-date-votes-count${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) { null }

        if(apiResponse == null || apiResponse.status != HttpStatusCode.OK) {
            val halResponse = try { apiResponse?.body<HalResponse<MovieRatingsAverageDto>?>() }catch (e: NoTransformationFoundException){ null }
            apiResultHandler?.failure(halResponse?.detail ?: apiResponse?.status?.description, apiResponse?.status?.value)
            return
        }

        apiResultHandler?.setContent(apiResponse.body())
    }

    /**
     * Get average movie ratings
     */
    suspend fun getMovieRatingsAverage(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<MovieRatingsAverageDto>?) {
        val apiResponse: HttpResponse? = try {
            HttpClient.apiClient.get("/analytics/movie-ratings-average${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) { null }

        if(apiResponse == null || apiResponse.status != HttpStatusCode.OK) {
            val halResponse = try { apiResponse?.body<HalResponse<MovieRatingsAverageDto>?>() }catch (e: NoTransformationFoundException){ null }
            apiResultHandler?.failure(halResponse?.detail ?: apiResponse?.status?.description, apiResponse?.status?.value)
            return
        }

        apiResultHandler?.setContent(apiResponse.body())
    }

    /**
     * Get average movie ratings, or null if the request fails
     */
    suspend fun getMovieRatingsAverage(parameters: UrlQueryParameters?): MovieRatingsAverageDto? {
        // Unlike the handler overload, every failure collapses to null, so callers cannot tell a
        // transport error from a non-200 status.
        val apiResponse: HttpResponse? = try {
            HttpClient.apiClient.get("/analytics/movie-ratings-average${parameters ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) { null }

        if(apiResponse == null || apiResponse.status != HttpStatusCode.OK) {
            return null
        }

        return apiResponse.body()
    }
}
