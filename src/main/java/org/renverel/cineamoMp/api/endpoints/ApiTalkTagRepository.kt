/*
 * Fetches talk tags from the API with the shared client, either one tag by id or a list shaped by
 * query parameters, and reports each outcome to an optional ApiResultHandler. Both fetches pass
 * the bearer token storage to the header extension before sending a GET. On status 200 the parsed
 * body goes to the handler. Any other status is read, if possible, as a HAL error body whose
 * detail, or else the status description, is passed with the status code to failure.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.tag.TalkTagDto
import org.renverel.cineamoMp.api.models.tag.TalkTagInputDto
import org.renverel.cineamoMp.api.models.tag.TalkTagList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

class ApiTalkTagRepository(val bearerTokenStorage: BearerTokenStorageInterface) :
    ApiSingleControllerInterface<TalkTagDto>,
    ApiListControllerInterface<TalkTagList>,
    ApiCommandControllerInterface<TalkTagInputDto, TalkTagDto> {
    /**
     * The id is placed into the path as given.
     */
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<TalkTagDto>?) {
        HttpClient.apiClient.request {
            url("/thread-tags/$id")
            header(bearerTokenStorage)
            method = HttpMethod.Get
        }.also { response ->
            val halError = if(response?.status == HttpStatusCode.OK) {
                apiResultHandler?.apply {
                    setContent(response.body<TalkTagDto>())
                }
                // Because also is inline, this return leaves getById itself, so a handler that
                // received content never also gets a failure call; with no handler, control falls
                // through harmlessly.
                if (apiResultHandler != null) return
                null
            } else {
                try {
                    // A body that cannot be converted raises NoTransformationFoundException,
                    // turned into null so the status description is used instead.
                    response?.body<HalResponse<TalkTagDto>?>()
                } catch (e: NoTransformationFoundException) {
                    null
                }
            }

            // For example, a 404 with no readable HAL body gives failure("Not Found", 404).
            apiResultHandler?.failure(halError?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<TalkTagList>?
    ) {
        HttpClient.apiClient.request {
            // The parameters' string form is appended unchanged; null parameters request the bare
            // /thread-tags path.
            url("/thread-tags" + (parameters?.toString() ?: ""))
            header(bearerTokenStorage)
            method = HttpMethod.Get
        }.also { response ->
            val halError = if(response?.status == HttpStatusCode.OK) {
                apiResultHandler?.apply {
                    // Unlike getById, a list reply is read as a HAL wrapper and passed through
                    // setContentList.
                    setContentList(response.body<HalResponse<TalkTagList>>())
                }
                if (apiResultHandler != null) return
                null
            } else {
                try {
                    response?.body<HalResponse<TalkTagList>?>()
                } catch (e: NoTransformationFoundException) {
                    null
                }
            }

            apiResultHandler?.failure(halError?.detail ?: response?.status?.description, response?.status?.value)
        }
    }

    override suspend fun create(
        content: TalkTagInputDto,
        apiResultHandler: ApiResultHandler<TalkTagDto>?
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun update(
        content: TalkTagInputDto,
        apiResultHandler: ApiResultHandler<TalkTagDto>?
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun delete(
        content: TalkTagDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?
    ) {
        TODO("Not yet implemented")
    }
}
