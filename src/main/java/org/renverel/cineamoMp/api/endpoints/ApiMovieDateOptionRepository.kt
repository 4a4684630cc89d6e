/*
 * Wraps the REST endpoints under /movie-date-options, sending every request through the shared
 * HttpClient.apiClient with the injected token storage passed to the header extension. Each method
 * sends one request and turns any thrown exception into a null response. It then branches on the
 * status code. The expected success code hands the decoded body to the ApiResultHandler. A 400 on
 * a write becomes a form error when its body parses as one, and anything else becomes a failure
 * carrying the status description and code. Results reach callers through the handler, except for
 * one list overload that returns the page. A null handler still sends the request but drops the
 * outcome.
 */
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
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionInputDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiMovieDateOptionRepository(
    val bearerTokenStorage: BearerTokenStorageInterface,
) : ApiSingleControllerInterface<MovieDateOptionDto>,
    ApiListControllerInterface<MovieDateOptionList>,
    ApiCommandControllerInterface<MovieDateOptionInputDto, MovieDateOptionDto> {

    /**
     * Decodes a single dto on 200. Otherwise it tries to read a HalResponse error body so its
     * detail text can be the failure message, falling back to the HTTP status description.
     */
    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<MovieDateOptionDto>?
    ) {
        val url = "/movie-date-options/$id"

        // Any exception from the request, such as a connection failure, leaves response null.
        // Every status comparison below is then false, and the handler receives a failure whose
        // message and code are both null.
        val response = try {
            HttpClient.apiClient.get(url) {
                header(bearerTokenStorage)
            }
        } catch (ex: Exception) {
            null
        }

        // If success
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler
                ?.setContent(response.body<MovieDateOptionDto>())
        } else {
            val halResponse = try {
                // Only NoTransformationFoundException is caught, which covers a body with no
                // matching converter. Other decoding exceptions propagate out of the method.
                response?.body<HalResponse<MovieDateOptionDto>?>()
            } catch (ex: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                message = halResponse?.detail ?: response?.status?.description,
                code = response?.status?.value
            )
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<MovieDateOptionList>?
    ) {
        // parameters is inserted through its string form. When it is null nothing is appended, so
        // the request goes to the bare collection path.
        val url = "/movie-date-options${parameters ?: ""}"

        val response = try {
            HttpClient.apiClient.get(url) {
                header(bearerTokenStorage)
            }
        } catch (ex: Exception) {
            null
        }

        // If success
        if (response?.status == HttpStatusCode.OK) {
            // The whole HalResponse envelope is passed to setContentList, not only the embedded
            // list.
            apiResultHandler
                ?.setContentList(response.body<HalResponse<MovieDateOptionList>>())
        } else {
            val halResponse = try {
                response?.body<HalResponse<MovieDateOptionList>?>()
            } catch (ex: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                message = halResponse?.detail ?: response?.status?.description,
                code = response?.status?.value
            )
        }
    }

    /**
     * This overload returns the result instead of using a handler. A thrown request and a non-200
     * status both return null, so the caller sees the same value for either.
     */
    override suspend fun get(
        parameters: UrlQueryParameters?
    ): HalResponse<MovieDateOptionList>? {
        val url = "/movie-date-options${parameters ?: ""}"

        val response = try {
            HttpClient.apiClient.get(url) {
                header(bearerTokenStorage)
            }
        } catch (ex: Exception) {
            null
        }

        // If success
        return if (response?.status == HttpStatusCode.OK) {
            // There is no catch around this decode, so a body that cannot be converted throws to
            // the caller instead of returning null.
            response.body<HalResponse<MovieDateOptionList>?>()
        } else {
            null
        }
    }

    /**
     * Creation counts as successful only on 201 Created. Any other 2xx status, including 200,
     * falls through to the generic failure branch.
     */
    override suspend fun create(
        content: MovieDateOptionInputDto,
        apiResultHandler: ApiResultHandler<MovieDateOptionDto>?
    ) {
        val apiClient = HttpClient.apiClient
        val url = "/movie-date-options"

        val response = try {
            apiClient.post(url) {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (ex: Exception) {
            null
        }

        // If success
        if (response?.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.body<MovieDateOptionDto>())
        } else if (response?.status == HttpStatusCode.BadRequest) {
            // The raw text is read so createFromJsonNewApi can parse field errors. When it returns
            // null, the 400 is reported as an ordinary failure with the status description.
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(
                    message = response.status.description,
                    code = response.status.value
                )
            }
        } else {
            // Unlike getById, this branch does not read a HAL detail message. If the request
            // threw, both message and code are null.
            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )
        }
    }

    /**
     * Sends a PATCH to the item path built from content.id. Success here is 200, not 201, and the
     * 400 handling matches create.
     */
    override suspend fun update(
        content: MovieDateOptionInputDto,
        apiResultHandler: ApiResultHandler<MovieDateOptionDto>?
    ) {
        val apiClient = HttpClient.apiClient
        val url = "/movie-date-options/" + content.id

        val response = try {
            apiClient.patch(url) {
                header(bearerTokenStorage)
                setBody(content)
                contentType(ContentType.Application.Json)
            }
        } catch (ex: Exception) {
            null
        }

        // If success
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<MovieDateOptionDto>())
        } else if (response?.status == HttpStatusCode.BadRequest) {
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(
                    message = response.status.description,
                    code = response.status.value
                )
            }
        } else {
            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )
        }
    }

    /**
     * Deletion succeeds only on 204 No Content, which notifies the handler with true. Any other
     * status, including 200, is reported as a failure using the HAL detail when it can be decoded.
     */
    override suspend fun delete(
        content: MovieDateOptionDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?
    ) {
        val apiClient = HttpClient.apiClient
        val url = "/movie-date-options/" + content.id

        val response = try {
            apiClient.delete(url) {
                header(bearerTokenStorage)
                // The content type is set even though no body is attached to this request.
                contentType(ContentType.Application.Json)
            }
        } catch (ex: Exception) {
            null
        }

        // If success
        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
        } else {
            val halResponse = try {
                response?.body<HalResponse<MovieDateOptionDto>?>()
            } catch (ex: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                message = halResponse?.detail ?: response?.status?.description,
                code = response?.status?.value
            )
        }
    }

    /**
     * Posts with no body to the option's select sub-resource and expects 200 with the updated dto.
     * A 400 is handled like create and update: form error if parseable, otherwise a plain failure.
     */
    suspend fun select(
        movieDateOptionId: Int,
        apiResultHandler: ApiResultHandler<MovieDateOptionDto>?
    ) {
        val apiClient = HttpClient.apiClient
        // This id is an Int, while getById takes a String. Both are interpolated directly into the
        // path.
        val url = "/movie-date-options/$movieDateOptionId/select"

        val response = try {
            apiClient.post(url) {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
            }
        } catch (ex: Exception) {
            null
        }

        // If success
        if (response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<MovieDateOptionDto>())
        } else if (response?.status == HttpStatusCode.BadRequest) {
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(
                    message = response.status.description,
                    code = response.status.value
                )
            }
        } else {
            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )
        }
    }

}
