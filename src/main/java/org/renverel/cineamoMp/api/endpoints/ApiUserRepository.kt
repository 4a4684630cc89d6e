/*
 * Calls the user endpoints of the backend API through the shared Ktor client and turns each HTTP
 * response into calls on an ApiResultHandler: setContent or setContentList on success, notify for
 * deletions, formError for parsable 400 bodies and failure otherwise. Most methods wrap execute in
 * a try/catch that maps any thrown exception to a null response, which then reaches the handler as
 * a failure with null message and code. The favorite and buddy-group methods call execute directly
 * and let exceptions reach the caller. The token-less overloads of create, update and
 * resendActivation load the stored token and delegate to explicit-token variants.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.genre.GenreDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingList
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.models.user.UserInputDto
import org.renverel.cineamoMp.api.models.user.UserList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Implements the single, list and command controller contracts for users. bearerTokenStorage may
 * be null; the delegating overloads then pass a null token to the explicit-token variants, and the
 * header(bearerTokenStorage) calls receive null.
 */
class ApiUserRepository(
    val bearerTokenStorage: BearerTokenStorageInterface?
) : ApiSingleControllerInterface<UserDto>,
    ApiListControllerInterface<UserList>,
    ApiCommandControllerInterface<UserInputDto, UserDto> {
    /**
     * Returns the parsed user only on 200 OK; a thrown exception, no response or any other status
     * all yield null, so callers cannot tell a missing user from a network error.
     */
    override suspend fun getById(id: String): UserDto? {
        val response = HttpClient.apiClient.prepareRequest("/users/$id") {
            header(bearerTokenStorage)
            method = HttpMethod.Get
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }
        // Double negation: the body is parsed only when a response exists and its status is OK, so
        // for example a 404 falls through to null.
        if (!(response == null || response?.status != HttpStatusCode.OK)) {
            return response.body()
        }
        return null
    }

    /**
     * Handler variant of getById: success goes to setContent, and a failure prefers the detail
     * field of a HAL error body, falling back to the HTTP status description.
     */
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<UserDto>?) {
        val response = HttpClient.apiClient.prepareRequest("/users/$id") {
            header(bearerTokenStorage)
            method = HttpMethod.Get
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }
        if (response == null || response?.status != HttpStatusCode.OK) {
            val halResponse = try {
                // Only NoTransformationFoundException is caught, so a body that cannot be
                // converted falls back to the status text; with no response, halResponse is simply
                // null.
                response?.body<HalResponse<UserDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            // With no response, both message and code are null, which is how a handler sees a
            // request that threw.
            apiResultHandler?.failure(
                halResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        } else {
            apiResultHandler?.setContent(response.body())
        }
    }

    /**
     * Lists users; parameters is appended in its string form directly after /users, and null
     * appends nothing, so the path is then exactly /users.
     */
    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<UserList>?
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users${parameters ?: ""}") {
            header(bearerTokenStorage)
            method = HttpMethod.Get
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }
        if (response == null || response?.status != HttpStatusCode.OK) {
            val halResponse = try {
                response?.body<HalResponse<UserList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                halResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        } else {
            // The UserList body goes to setContentList rather than setContent.
            apiResultHandler?.setContentList(response.body())
        }
    }

    suspend fun create(
        oAuthAccessTokenResponse: OAuthAccessTokenResponse?,
        content: UserInputDto,
        apiResultHandler: ApiResultHandler<UserDto>?
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users") {
            // The Authorization value is built here from accessToken rather than through the
            // header(bearerTokenStorage) extension that the read methods use.
            header(HttpHeaders.Authorization, "Bearer ${oAuthAccessTokenResponse?.accessToken}")
            contentType(ContentType.Application.Json)
            setBody(content)
            method = HttpMethod.Post
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }

        // Creation succeeds only on 201 Created, with the new user as body. On 400 the body is
        // parsed as a form error; if parsing gives null, the handler gets a failure instead.
        if (response != null && response.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.body<UserDto>())
        } else if (response != null && response.status == HttpStatusCode.BadRequest) {
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())

            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(response.status.description, response.status.value)
            }
        } else {
            // Any other status, or a swallowed exception that leaves response null, ends here;
            // unlike the read methods, no HAL detail is parsed.
            apiResultHandler?.failure(response?.status?.description, response?.status?.value)
        }
    }

    /**
     * Loads the stored token on each call and delegates; with no storage, the explicit variant
     * receives null.
     */
    override suspend fun create(content: UserInputDto, apiResultHandler: ApiResultHandler<UserDto>?) {
        create(
            oAuthAccessTokenResponse = bearerTokenStorage?.load(),
            content = content,
            apiResultHandler = apiResultHandler
        )
    }

    /**
     * Same delegation as create, targeting the PATCH variant below.
     */
    override suspend fun update(content: UserInputDto, apiResultHandler: ApiResultHandler<UserDto>?) {
        update(
            oAuthAccessTokenResponse = bearerTokenStorage?.load(),
            content = content,
            apiResultHandler = apiResultHandler
        )
    }

    /**
     * Deletes by content.id and expects 204 No Content, signalled by notify(true); any other
     * outcome, including a 200, is reported as a failure.
     */
    override suspend fun delete(content: UserDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val response = HttpClient.apiClient.prepareRequest("/users/${content.id}") {
            header(bearerTokenStorage)
            contentType(ContentType.Application.Json)
            method = HttpMethod.Delete
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }

        if (response?.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
        } else {
            val halResponse = try {
                // The error body is read as HalResponse<UserDto> only to extract detail, even
                // though the handler is typed HalResponse<*>.
                response?.body<HalResponse<UserDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                halResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    /**
     * Patches the user at content.id with the whole input DTO as JSON. Branches are checked in
     * order: 200 gives the updated user, then a 401 counts as a wrong password only when a
     * password was sent, then 400 form errors, then a generic failure.
     */
    suspend fun update(
        oAuthAccessTokenResponse: OAuthAccessTokenResponse?,
        content: UserInputDto,
        apiResultHandler: ApiResultHandler<UserDto>?
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users/${content.id}") {
            header(HttpHeaders.Authorization, "Bearer ${oAuthAccessTokenResponse?.accessToken}")
            contentType(ContentType.Application.Json)
            setBody(content)
            method = HttpMethod.Patch
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }

        if (response != null && response.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<UserDto>())
        } else if (!content.password.isNullOrEmpty() && response?.status == HttpStatusCode.Unauthorized) {
            apiResultHandler?.formError(ApiFormError().apply {
                // The synthetic error maps the field name password to a one-element list of error
                // keys.
                parameters = hashMapOf("password" to mutableListOf("wrongPassword"))
            })
        } else if (response != null && response.status == HttpStatusCode.BadRequest) {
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

    /**
     * Posts to /users/{userId}/resend-activation with no body and expects 200 with the user; a
     * null userId is interpolated as the text null.
     */
    suspend fun resendActivation(
        oAuthAccessTokenResponse: OAuthAccessTokenResponse?,
        userId: String?,
        apiResultHandler: ApiResultHandler<UserDto>?
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users/$userId/resend-activation") {
            header(HttpHeaders.Authorization, "Bearer ${oAuthAccessTokenResponse?.accessToken}")
            method = HttpMethod.Post
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }

        if (response != null && response?.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<UserDto>())
        } else {
            if (response != null && response.status == HttpStatusCode.BadRequest) {
                val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText())

                if (formError != null) {
                    apiResultHandler?.formError(formError)
                    // Returning here keeps a handled form error from being followed by a failure
                    // call.
                    return
                }
            }
            // Without a parsable form error, report the response as a plain failure
            val halResponse = try {
                // Reached for non-400 errors and for 400 bodies that did not parse as a form
                // error; in the latter case the body is read again after bodyAsText.
                response?.body<HalResponse<UserDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                halResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    /**
     * Delegates with the stored token, like the other token-less overloads.
     */
    suspend fun resendActivation(userId: String?, apiResultHandler: ApiResultHandler<UserDto>?) {
        resendActivation(
            oAuthAccessTokenResponse = bearerTokenStorage?.load(),
            userId = userId,
            apiResultHandler = apiResultHandler
        )
    }

    /**
     * Activates the account that the activation mail's [token] belongs to. Success is 200 with the
     * user; an unknown token comes back as a form error.
     */
    suspend fun activate(
        oAuthAccessTokenResponse: OAuthAccessTokenResponse?,
        token: String,
        apiResultHandler: ApiResultHandler<UserDto>?
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users/activation") {
            header(HttpHeaders.Authorization, "Bearer ${oAuthAccessTokenResponse?.accessToken}")
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            // The token travels as a JSON object with a single token field, not in the path.
            setBody(mapOf("token" to token))
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }

        if (response != null && response.status == HttpStatusCode.OK) {
            apiResultHandler?.setContent(response.body<UserDto>())
        } else {
            // Only a 400 body is tried as a form error; other statuses and a null response skip
            // parsing and go straight to failure without HAL detail.
            val formError = if (response?.status == HttpStatusCode.BadRequest) ApiFormError.createFromJsonNewApi(response.bodyAsText()) else null
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(response?.status?.description, response?.status?.value)
            }
        }
    }

    /**
     * Adds cinemaId to the user's favorites with PUT and expects 200 with the updated user. Unlike
     * the methods above, execute is not wrapped, so exceptions propagate to the caller; the
     * handler defaults to null so the result can be ignored.
     */
    suspend fun addFavoriteCinema(
        userId: Int,
        cinemaId: Int,
        apiResultHandler: ApiResultHandler<UserDto>? = null
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users/$userId/favorite-cinemas/$cinemaId") {
            header(bearerTokenStorage)
            method = HttpMethod.Put
        }.execute()

        // Any status other than 200, including 201 or 204, counts as a failure here.
        if (response.status != HttpStatusCode.OK) {
            val halResponse = try {
                response.body<HalResponse<UserDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                halResponse?.detail ?: response.status.description,
                response.status.value
            )
        } else {
            apiResultHandler?.setContent(response.body<UserDto>())
        }
    }

    /**
     * Removes the favorite cinema; only 204 counts as success, and failures carry just the status
     * text, with no HAL detail.
     */
    suspend fun deleteFavoriteCinema(
        userId: Int,
        cinemaId: Int,
        apiResultHandler: ApiResultHandler<Any>? = null
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users/$userId/favorite-cinemas/$cinemaId") {
            header(bearerTokenStorage)
            method = HttpMethod.Delete
        }.execute()

        if (response.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
        } else {
            apiResultHandler?.failure(response.status.description, response.status.value)
        }
    }

    /**
     * Mirrors addFavoriteCinema for genres: PUT, 200 with the updated user, and an unwrapped
     * execute.
     */
    suspend fun addFavoriteGenre(
        userId: Int,
        genreId: Int,
        apiResultHandler: ApiResultHandler<UserDto>? = null
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users/$userId/favorite-genres/$genreId") {
            header(bearerTokenStorage)
            method = HttpMethod.Put
        }.execute()

        if (response.status != HttpStatusCode.OK) {
            val halResponse = try {
                response.body<HalResponse<UserDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                halResponse?.detail ?: response.status.description,
                response.status.value
            )
        } else {
            apiResultHandler?.setContent(response.body<UserDto>())
        }
    }

    /**
     * Typed with GenreDto, but only notify and failure are called, so no genre is ever delivered
     * to the handler.
     */
    suspend fun deleteFavoriteGenre(
        userId: Int,
        genreId: Int,
        apiResultHandler: ApiResultHandler<GenreDto>? = null
    ) {
        val response = HttpClient.apiClient.prepareRequest("/users/$userId/favorite-genres/$genreId") {
            header(bearerTokenStorage)
            method = HttpMethod.Delete
        }.execute()

        if (response.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
        } else {
            apiResultHandler?.failure(response.status.description, response.status.value)
        }
    }

    @Deprecated(message = "This needs to be moved to the ApiBuddyGroupRepository! The BE no longer supports this route!")
    suspend fun deleteBuddyGroupMember(
        userId: Int,
        buddyGroupId: Int,
        apiResultHandler: ApiResultHandler<Any>? = null
    ) {
        // Follows the same 204-only success rule as the other deletes, with exceptions from
        // execute reaching the caller.
        val response = HttpClient.apiClient.prepareRequest("/users/$userId/buddy-group-members/$buddyGroupId") {
            header(bearerTokenStorage)
            method = HttpMethod.Delete
        }.execute()

        if (response.status == HttpStatusCode.NoContent) {
            apiResultHandler?.notify(true)
        } else {
            apiResultHandler?.failure(response.status.description, response.status.value)
        }
    }

    /**
     * Fetches the user's movie ratings with the same flow as get: an optional query string is
     * appended, a 200 is passed to setContentList, and otherwise the HAL detail or status text is
     * reported.
     */
    suspend fun getMovieRatings(
        userId: Int,
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<MovieRatingList>?
    ) {
        // Example: userId 7 with null parameters requests /users/7/movie-ratings.
        val response = HttpClient.apiClient.prepareRequest("/users/$userId/movie-ratings${parameters ?: ""}") {
            header(bearerTokenStorage)
            method = HttpMethod.Get
        }.let { statement ->
            try {
                statement.execute()
            } catch (e: Exception) {
                null
            }
        }
        if (response == null || response?.status != HttpStatusCode.OK) {
            val halResponse = try {
                response?.body<HalResponse<MovieRatingList>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }
            apiResultHandler?.failure(
                halResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        } else {
            apiResultHandler?.setContentList(response.body())
        }
    }
}
