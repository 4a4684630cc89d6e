package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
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
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingInputDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Handler variants report results through setContent, formError, notify or failure. The direct
 * variants return null on failure. Every request carries the bearer header from the given storage.
 */
class ApiMovieRatingRepository(val bearerTokenStorage: BearerTokenStorageInterface) : ApiSingleControllerInterface<MovieRatingDto>, ApiListControllerInterface<MovieRatingList>, ApiCommandControllerInterface<MovieRatingInputDto, MovieRatingDto> {
    /********
     * Update an existing movie rating
     *
     * @param content MovieRating to update
     * @param apiResultHandler client side interface to handle the different cases.
     ********/
    override suspend fun update(content: MovieRatingInputDto, apiResultHandler: ApiResultHandler<MovieRatingDto>?) {
        // Any exception from the request, such as a connection failure, becomes a null response,
        // so the caller gets failure(null, null) instead of an exception.
        val response = try {
            HttpClient.apiClient.patch("/movie-ratings/${content.id}") {
                header(bearerTokenStorage)
                setBody(content)
                // The JSON content type is set so the body from setBody is serialized as JSON.
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        if (response != null && response.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<MovieRatingDto>())
        } else if (response != null && response.status == HttpStatusCode.BadRequest) {
            // A 400 response carries the form errors as JSON
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            // A 400 response whose body cannot be parsed into a form error goes to failure.
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(response.status.description, response.status.value)
            }
        } else {
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
        }
    }

    /********
     * @param content Movie rating to delete.
     * @param apiResultHandler client side interface to handle the different cases.
     ********/
    override suspend fun delete(content: MovieRatingDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val response = try {
            HttpClient.apiClient.delete("/movie-ratings/${content.id}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        // Only 204 No Content counts as a successful delete. The early return keeps failure from
        // also being called after notify(true).
        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
            return
        }
        // Error bodies are read as a HalResponse to pick up its detail. If no converter matches
        // the response's content type, this falls back to the HTTP status description. Other
        // exceptions still propagate.
        val errorResponse = try {
            response?.body<HalResponse<MovieRatingDto>?>()
        } catch (e: NoTransformationFoundException) {
            null
        }
        // The server's detail text takes priority over the generic status description. Both are
        // null when the request itself failed.
        apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
    }

    /********
     * Create a new movie rating
     *
     * @param onFormError A function to call if the form is invalid
     * @param dto MovieRating to create
     * @return Created [MovieRatingDto] or null if it fails
     ********/
    override suspend fun create(dto: MovieRatingInputDto, onFormError: (ApiFormError) -> Unit): MovieRatingDto? {
        val response = try {
            HttpClient.apiClient.post("/movie-ratings") {
                header(bearerTokenStorage)
                setBody(dto)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        if (response != null && response.status == HttpStatusCode.BadRequest) {
            ApiFormError.createFromJsonNewApi(response.bodyAsText())?.let(onFormError)
        }
        if (response == null || response.status != HttpStatusCode.Created) {
            return null
        }
        return response.body<MovieRatingDto>()
    }

    /********
     * Create a new movie rating
     *
     * @param content MovieRating to create
     * @param apiResultHandler client side interface to handle the different cases.
     ********/
    override suspend fun create(content: MovieRatingInputDto, apiResultHandler: ApiResultHandler<MovieRatingDto>?) {
        val response = try {
            HttpClient.apiClient.post("/movie-ratings") {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        // Creation succeeds only on 201 Created. Any other 2xx status, including 200, goes to
        // failure.
        if (response != null && response.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.body<MovieRatingDto>())
        } else if (response != null && response.status == HttpStatusCode.BadRequest) {
            // A 400 response carries the form errors as JSON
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

    /********
     * Get movie ratings
     *
     * @param parameters filtering parameters how to get value.
     * @param apiResultHandler client side interface to handle the different cases.
     ********/
    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<MovieRatingList>?
    ) {
        val response = try {
            // The string form of parameters is appended directly after the path, so it must carry
            // its own query separator. Null parameters request the unfiltered list.
            HttpClient.apiClient.get("/movie-ratings${parameters?.toString() ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response != null && response.status == HttpStatusCode.OK) {
            // List results pass the whole HalResponse wrapper, not just the list.
            apiResultHandler?.setContentList(response.body<HalResponse<MovieRatingList>>())
        } else {
            val errorResponse = try {
                response?.body<HalResponse<MovieRatingList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    /********
     * Get movie ratings
     *
     * @param parameters filtering parameters how to get value.
     * @return [HalResponse] of [MovieRatingList] or null if it fails
     ********/
    override suspend fun get(parameters: UrlQueryParameters?): HalResponse<MovieRatingList>? {
        val response = try {
            HttpClient.apiClient.get("/movie-ratings${parameters?.toString() ?: ""}") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        // A failed request and any status other than 200 both give null, so this variant cannot
        // tell the two apart.
        if (response == null || response.status != HttpStatusCode.OK) {
            return null
        }
        return response.body<HalResponse<MovieRatingList>?>()
    }

    /********
     * Get a movie rating by its id, use getById of super interface
     *
     * @param id id of the MovieRatingDto to get
     * @return [MovieRatingDto]
     ********/
    override suspend fun getById(id: String): MovieRatingDto? {
        // Delegates to the interface's default getById.
        return super.getById(id)
    }

    /********
     * Get a movie rating by its id
     *
     * @param id id of the MovieRatingDto to get
     * @param apiResultHandler client side interface to handle the different cases.
     ********/
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<MovieRatingDto>?) {
        val response = try {
            HttpClient.apiClient.get("/movie-ratings/$id") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response != null && response.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<MovieRatingDto>())
        } else {
            val errorResponse = try {
                response?.body<HalResponse<MovieRatingDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    /********
     * Get the current user's movie rating for a specific movie
     *
     * @param cineamoMovieId id of the movie
     * @param apiResultHandler client side interface to handle the different cases.
     ********/
    suspend fun getMovieRatingMe(cineamoMovieId: String, apiResultHandler: ApiResultHandler<MovieRatingDto>?) {
        val response = try {
            // This looks up the rating by movie id under the /me path, not by rating id.
            HttpClient.apiClient.get("/me/movie-ratings/$cineamoMovieId") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response != null && response.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<MovieRatingDto>())
        } else {
            val errorResponse = try {
                response?.body<HalResponse<MovieRatingDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(errorResponse?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    /********
     * Get the current user's movie rating for a specific movie
     *
     * @param cineamoMovieId id of the movie
     * @return [MovieRatingDto] or null if it fails
     ********/
    suspend fun getMovieRatingMe(cineamoMovieId: String): MovieRatingDto? {
        val response = try {
            HttpClient.apiClient.get("/me/movie-ratings/$cineamoMovieId") {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if (response == null || response.status != HttpStatusCode.OK) {
            return null
        }
        // The body is read as nullable, so a 200 response can still yield null.
        return response.body<MovieRatingDto?>()
    }
}
