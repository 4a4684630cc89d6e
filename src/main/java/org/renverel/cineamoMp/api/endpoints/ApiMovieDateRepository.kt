/*
 * Wraps the "/movie-dates" endpoints of the API over the shared HttpClient.apiClient: fetching
 * one, listing, creating, updating, deleting, listing ratings and publishing. Every request passes
 * bearerTokenStorage to the header extension. A transport exception is caught and turned into a
 * null response, so control always reaches the status check. A method reports its outcome either
 * through an optional ApiResultHandler (content, form error, notify or failure) or, for the two
 * list-returning overloads, as a nullable return value. bearerTokenStorage is the only state, and
 * it is read on every call.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.movieDate.MovieDateInputDto
import org.renverel.cineamoMp.api.models.movieDate.MovieDateList
import org.renverel.cineamoMp.api.models.movieDateRating.MovieDateRatingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Implements the single-item, list and command controller interfaces for movie dates, with
 * MovieDateInputDto as the write payload and MovieDateDto as the returned item.
 */
class ApiMovieDateRepository(val bearerTokenStorage: BearerTokenStorageInterface) :
    ApiSingleControllerInterface<MovieDateDto>,
    ApiListControllerInterface<MovieDateList>,
    ApiCommandControllerInterface<MovieDateInputDto, MovieDateDto> {

    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<MovieDateDto>?) {
        // Any exception from the request becomes null. On null the status check below fails, so
        // the handler gets failure(null, null): there is no message and no code.
        val response = try {
            HttpClient.apiClient.get {
                url("/movie-dates/${id}")
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        // Only 200 counts as success here. Any other status, including other 2xx codes, goes to
        // the failure branch.
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
        } else {
            val errorBody = try {
                // The error body is decoded as a HalResponse so that its detail can be read. Only
                // NoTransformationFoundException is caught, so other decoding exceptions propagate
                // to the caller.
                response?.body<HalResponse<MovieDateDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            // The message falls back from the server's detail to the status description. For
            // example, a 404 without a decodable body yields failure("Not Found", 404).
            apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<MovieDateList>?
    ) {
        val response = try {
            HttpClient.apiClient.get {
                // The string form of the parameters is appended as is, with no separator added
                // here. Null parameters request the bare "/movie-dates" path.
                url("/movie-dates" + (parameters?.toString() ?: ""))
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContentList(response.body())
        } else {
            val errorBody = try {
                response?.body<HalResponse<MovieDateList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    /**
     * Returns the whole HalResponse on 200 and null in every other case. Callers therefore cannot
     * tell a network error from an error status.
     */
    override suspend fun get(parameters: UrlQueryParameters?): HalResponse<MovieDateList>? {
        val response = try {
            HttpClient.apiClient.get {
                url("/movie-dates" + (parameters?.toString() ?: ""))
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        return if (response?.status == HttpStatusCode.OK) {
            response.body<HalResponse<MovieDateList>?>()
        } else {
            null
        }
    }

    /**
     * Create treats only 201 Created as success, unlike update and publish, which expect 200.
     */
    override suspend fun create(content: MovieDateInputDto, apiResultHandler: ApiResultHandler<MovieDateDto>?) {
        val response = try {
            HttpClient.apiClient.post {
                url("/movie-dates")
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.body())
        } else if (response?.status == HttpStatusCode.BadRequest){
            // A 400 body is read as form errors. If parsing yields null, failure gets the status.
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(response.status.description, response.status.value)
            }
        } else {
            // Reached for any status other than 201 or 400, and also when the request threw. In
            // that case both arguments are null.
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun update(
        content: MovieDateInputDto,
        apiResultHandler: ApiResultHandler<MovieDateDto>?
    ) {
        val response = try {
            HttpClient.apiClient.patch {
                // The target id comes from content.id. The same DTO is also sent as the PATCH
                // body.
                url("/movie-dates/${content.id}")
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
        } else if (response?.status == HttpStatusCode.BadRequest) {
            // The raw text of the 400 body goes to the form-error parser. A null result falls back
            // to a plain failure carrying the 400 status.
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(response.status.description, response.status.value)
            }
        } else {
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun delete(
        content: MovieDateDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?
    ) {
        val response = try {
            HttpClient.apiClient.delete {
                // Delete sends no body and expects 204 No Content. On success the handler is only
                // notified with true, and nothing is decoded.
                url("/movie-dates/${content.id}")
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
        } else {
            val errorBody = try {
                // The error body is decoded as HalResponse<MovieDateDto>, even though this handler
                // is typed HalResponse<*>. Only its detail is used.
                response?.body<HalResponse<MovieDateDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    suspend fun getRatings(
        movieDateId: Int,
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<MovieDateRatingList>?
    ) {
        val response = try {
            HttpClient.apiClient.get {
                // Ratings are nested under the numeric movie date id, and the query string is
                // appended after "/ratings".
                url("/movie-dates/${movieDateId}/ratings" + (parameters?.toString() ?: ""))
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContentList(response.body())
        } else {
            val errorBody = try {
                response?.body<HalResponse<MovieDateRatingList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    /**
     * Return-value twin of the handler-based getRatings. It yields the decoded list on 200 and
     * null for every error or exception.
     */
    suspend fun getRatings(
        movieDateId: Int,
        parameters: UrlQueryParameters?,
    ): HalResponse<MovieDateRatingList>? {
        val response = try {
            HttpClient.apiClient.get {
                url("/movie-dates/${movieDateId}/ratings" + (parameters?.toString() ?: ""))
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        return if (response?.status == HttpStatusCode.OK) {
            response.body<HalResponse<MovieDateRatingList>?>()
        } else {
            null
        }
    }

    suspend fun publish(
        movieDateId: Int,
        apiResultHandler: ApiResultHandler<MovieDateDto>?
    ) {
        // Publish is a POST with no body and no content type. Only the id in the path selects the
        // movie date.
        val response = try {
            HttpClient.apiClient.post {
                url("/movie-dates/${movieDateId}/publish")
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        // On 200 the response body is delivered as the updated MovieDateDto. A 400 is handled like
        // create and update: form errors if they parse, otherwise a status failure.
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body())
        } else if (response?.status == HttpStatusCode.BadRequest) {
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(response.status.description, response.status.value)
            }
        } else {
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
        }
    }
}
