/*
 * Wraps the signed-in user's "/me" endpoints: fetching and patching the current user, and listing
 * that user's buddy groups and movie dates. Each request goes through the shared apiClient, with
 * the token storage handed to the header extension. Any exception the request throws becomes a
 * null response. Results go back only through the optional ApiResultHandler: failure with a
 * description and status code for a null or non-200 response, or setContent or setContentList on
 * 200. Only getMe refreshes the token and retries after a 401.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupList
import org.renverel.cineamoMp.api.models.movieDate.MovieDateList
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.models.user.UserMeInputDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.AuthClient
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Holds the single token storage that every request in this class builds its header from, and that
 * getMe reads, stores to and clears.
 */
class ApiMeRepository(val bearerTokenStorage: BearerTokenStorageInterface) :
    ApiSingleControllerInterface<UserMeDto>,
    ApiCommandControllerInterface<UserMeInputDto, UserMeDto> {

    suspend fun getMe(apiResultHandler: ApiResultHandler<UserMeDto>? = null) {

        // Declared var because a refreshed retry replaces it. A null response (the request threw)
        // falls through to failure with a null description and a null code.
        var response = try {
            HttpClient.apiClient.get {
                url("/me")
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        // Expired token: refresh it and repeat the request with the new one
        if (response?.status == HttpStatusCode.Unauthorized && bearerTokenStorage.hasBearerToken()) {
            // If nothing is stored, an empty OAuthAccessTokenResponse is still passed to the
            // refresh call.
            val accessTokenResponse = bearerTokenStorage.load() ?: OAuthAccessTokenResponse()

            val updatedAccessTokenResponse = AuthClient.updateAccessToken(accessTokenResponse)

            if (updatedAccessTokenResponse != null) {
                // Stored before the retry, because the retry builds its header from this same
                // storage.
                bearerTokenStorage.store(updatedAccessTokenResponse)
                // Retry once with the refreshed token. A further 401 is reported as failure below.
                response = try {
                    HttpClient.apiClient.get {
                        url("/me")
                        header(bearerTokenStorage)
                    }
                } catch (e: Exception) {
                    null
                }
            } else {
                // The refresh failed, so the stored token is dropped and hasBearerToken no longer
                // lets later calls try a refresh; the original 401 is reported below.
                bearerTokenStorage.delete()
            }
        }

        if (response?.status != HttpStatusCode.OK) {
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            return
        }

        // Without a handler the body is never deserialized, so the request still runs but its
        // result is discarded.
        if (apiResultHandler == null) {
            return
        }

        val content = response.call.body<UserMeDto>()

        apiResultHandler.setContent(content)
    }

    /**
     * The id is ignored; this controller has only one resource, the current user.
     */
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<UserMeDto>?) {
        getMe(apiResultHandler)
    }

    override suspend fun create(
        content: UserMeInputDto,
        apiResultHandler: ApiResultHandler<UserMeDto>?,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun update(
        content: UserMeInputDto,
        apiResultHandler: ApiResultHandler<UserMeDto>?,
    ) {
        val response = try {
            HttpClient.apiClient.request {
                url("/me")
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
                method = HttpMethod.Patch
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            // With a password in the input, a 401 is read as a wrong password. For example, a 401
            // on an input with a password yields a form error mapping "password" to
            // ["wrongPassword"], and then also the failure call below with "Unauthorized" and 401.
            if (!content.password.isNullOrEmpty() && response?.status == HttpStatusCode.Unauthorized) {
                val apiFormError = ApiFormError()

                apiFormError.parameters = hashMapOf("password" to mutableListOf("wrongPassword"))
                apiResultHandler?.formError(apiFormError)
            }

            if (response?.status == HttpStatusCode.BadRequest) {
                // A 400 body is read as text and parsed into a form error; if parsing yields null,
                // no form error is sent and only the failure call below reports it.
                val jsonBody = response.bodyAsText()

                ApiFormError.createFromJsonNewApi(jsonBody)?.let { apiFormError ->
                    if (apiResultHandler != null) {
                        apiResultHandler.formError(apiFormError)
                    }
                }
            }

            // The error body may have no usable conversion; NoTransformationFoundException then
            // gives null, so the message falls back to the status description.
            val data = try {
                response?.call?.body<HalResponse<UserMeInputDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            // The server's detail text is preferred over the generic status description.
            apiResultHandler?.failure(data?.detail ?: response?.status?.description, response?.status?.value)
            return
        }

        if (apiResultHandler == null) {
            return
        }

        val result = response.call.body<UserMeDto>()

        apiResultHandler.setContent(result)
    }

    override suspend fun delete(
        content: UserMeDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?,
    ) {
        TODO("Not yet implemented")
    }

    suspend fun getBuddyGroups(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<BuddyGroupList>?,
    ) {
        // With null parameters this is exactly "/me/buddy-groups"; otherwise the parameters'
        // string form is appended unchanged.
        val urlString =
            "/me/buddy-groups".plus(parameters ?: "")

        val response = try {
            HttpClient.apiClient.get {
                url(urlString)
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            // Same error reporting as update: use the body's detail if it converts, else the
            // status description.
            val data = try {
                response?.call?.body<HalResponse<BuddyGroupList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(data?.detail ?: response?.status?.description, response?.status?.value)

            return
        }

        if (apiResultHandler == null) {
            return
        }

        // The 200 body is read as a HalResponse wrapping the list and passed whole to
        // setContentList, not setContent.
        val content = response.call.body<HalResponse<BuddyGroupList>>()

        apiResultHandler.setContentList(content)
    }

    suspend fun getMovieDates(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<MovieDateList>?,
    ) {
        // Built like the buddy-groups path, with null parameters leaving "/me/movie-dates"
        // unchanged.
        val urlString =
            "/me/movie-dates".plus(parameters ?: "")

        val response = try {
            HttpClient.apiClient.get {
                url(urlString)
                header(bearerTokenStorage)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status != HttpStatusCode.OK) {
            val data = try {
                response?.call?.body<HalResponse<MovieDateList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(data?.detail ?: response?.status?.description, response?.status?.value)

            return
        }

        if (apiResultHandler == null) {
            return
        }

        // As with buddy groups, the wrapped list goes to setContentList only when a handler was
        // given.
        val content = response.call.body<HalResponse<MovieDateList>>()

        apiResultHandler.setContentList(content)
    }
}
