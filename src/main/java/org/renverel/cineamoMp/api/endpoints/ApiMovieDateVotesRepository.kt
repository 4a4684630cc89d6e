/*
 * Wraps the server's movie-date-votes endpoints, fetching one vote or a filtered list and
 * creating, updating or deleting votes. Every request goes through the shared HttpClient.apiClient
 * and carries the bearer token storage through the header extension. Each handler-based method
 * reads the response status and reports back through the optional ApiResultHandler: matching
 * content on the expected success code, form errors on 400 where they parse, and otherwise a
 * failure with a message and status code. A request that throws is turned into a null response, so
 * it is reported as a failure with null message and code.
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
import org.renverel.cineamoMp.api.models.movieDateVote.MovieDateVoteDto
import org.renverel.cineamoMp.api.models.movieDateVote.MovieDateVoteInputDto
import org.renverel.cineamoMp.api.models.movieDateVote.MovieDateVoteList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The repository holds no state of its own apart from the token storage, which is read on every
 * request.
 */
class ApiMovieDateVotesRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiSingleControllerInterface<MovieDateVoteDto>,
    ApiListControllerInterface<MovieDateVoteList>,
    ApiCommandControllerInterface<MovieDateVoteInputDto, MovieDateVoteDto> {

    override suspend fun getById(
        id: String,
        apiResultHandler: ApiResultHandler<MovieDateVoteDto>?
    ) {
        val path = "/movie-date-votes/$id"
        // Any exception from sending the request, such as a network error, becomes a null response
        // instead of escaping to the caller.
        val res = try {
            HttpClient.apiClient.get(path) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if(res?.status == HttpStatusCode.OK) {
            // With no handler, nothing reads the success body, so the response is dropped.
            apiResultHandler ?: return
            apiResultHandler.setContent(res.call.body<MovieDateVoteDto>())
            return;
        }

        var errorHalResponse: HalResponse<MovieDateVoteDto>? = null
        try {
            // A readable error body is decoded only to get its detail text, and only
            // NoTransformationFoundException is caught here.
            errorHalResponse = res?.call?.body<HalResponse<MovieDateVoteDto>?>()
        } catch (e: NoTransformationFoundException) {
            // no readable error body; the status description is used instead
        }

        // The server's detail text comes first and the status description is the fallback. A 404
        // with no readable body gives "Not Found" and 404, while a thrown request gives null and
        // null.
        apiResultHandler?.failure(errorHalResponse?.detail ?: res?.status?.description, res?.status?.value)
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<MovieDateVoteList>?) {
        // The parameters object is placed in the path through its string form, and a null
        // parameters object leaves only the bare path.
        val path = "/movie-date-votes${parameters ?: ""}"
        val res = try {
            HttpClient.apiClient.get(path) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if(res?.status == HttpStatusCode.OK) {
            apiResultHandler ?: return
            // The whole HAL envelope is handed over, not only the list inside it.
            apiResultHandler.setContentList(res.call.body<HalResponse<MovieDateVoteList>>())
            return;
        }

        var errorHalResponse: HalResponse<MovieDateVoteList>? = null
        try {
            errorHalResponse = res?.call?.body<HalResponse<MovieDateVoteList>?>()
        } catch (e: NoTransformationFoundException) {
            // no readable error body; the status description is used instead
        }

        apiResultHandler?.failure(errorHalResponse?.detail ?: res?.status?.description, res?.status?.value)
    }

    /**
     * Unlike the overload that takes a handler, this one returns null on any status other than 200
     * or on a thrown request, so the caller gets no error detail.
     */
    override suspend fun get(parameters: UrlQueryParameters?): HalResponse<MovieDateVoteList>? {
        val path = "/movie-date-votes${parameters ?: ""}"
        val res = try {
            HttpClient.apiClient.get(path) {
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }
        if(res?.status == HttpStatusCode.OK) {
            return res.call.body<HalResponse<MovieDateVoteList>?>()
        }
        return null
    }

    override suspend fun create(
        content: MovieDateVoteInputDto,
        apiResultHandler: ApiResultHandler<MovieDateVoteDto>?
    ) {
        val apiClient = HttpClient.apiClient
        val path = "/movie-date-votes"
        val res = try {
            apiClient.post(path) {
                header(bearerTokenStorage)
                setBody<MovieDateVoteInputDto>(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        // Creation counts as a success only on 201 Created, and a plain 200 falls through to
        // failure.
        if(res?.status == HttpStatusCode.Created) {
            apiResultHandler ?: return
            apiResultHandler.setContent(res.call.body<MovieDateVoteDto>())
            return;
        }
        else if (res?.status == HttpStatusCode.BadRequest){
            // A 400 body is parsed into form errors. If parsing returns null, the code goes on to
            // the generic failure with "Bad Request" and 400.
            ApiFormError.createFromJsonNewApi(res.bodyAsText())?.let{
                apiResultHandler?.formError(it)
                return;
            }
        }
        apiResultHandler?.failure(res?.status?.description, res?.status?.value)
    }

    override suspend fun update(
        content: MovieDateVoteInputDto,
        apiResultHandler: ApiResultHandler<MovieDateVoteDto>?
    ) {
        val apiClient = HttpClient.apiClient
        // The target vote is taken from the id inside the input object, so content.id must be set
        // before update is called.
        val path = "/movie-date-votes/${content.id}"
        val res = try {
            // A partial update uses PATCH, and success is expected as 200 with the updated vote in
            // the body.
            apiClient.patch(path) {
                header(bearerTokenStorage)
                setBody<MovieDateVoteInputDto>(content)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        if(res?.status == HttpStatusCode.OK) {
            apiResultHandler ?: return
            apiResultHandler.setContent(res.call.body<MovieDateVoteDto>())
            return;
        }
        else if (res?.status == HttpStatusCode.BadRequest){
            ApiFormError.createFromJsonNewApi(res.bodyAsText())?.let{
                apiResultHandler?.formError(it)
                return;
            }
        }
        apiResultHandler?.failure(res?.status?.description, res?.status?.value)
    }

    override suspend fun delete(content: MovieDateVoteDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val apiClient = HttpClient.apiClient
        val path = "/movie-date-votes/${content.id}"

        val res = try {
            apiClient.delete(path) {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
            }
        } catch (e: Exception) {
            null
        }
        // Deletion succeeds only on 204 No Content, which has no body, so the handler just gets
        // notify(true).
        if(res?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true);
            return;
        }

        var errorHalResponse: HalResponse<MovieDateVoteDto>? = null
        try {
            // The error body is decoded as a vote response only so that its detail field can be
            // read.
            errorHalResponse = res?.call?.body<HalResponse<MovieDateVoteDto>?>()
        } catch (e: NoTransformationFoundException) {
            // no readable error body; the status description is used instead
        }

        apiResultHandler?.failure(errorHalResponse?.detail ?: res?.status?.description, res?.status?.value)
    }
}
