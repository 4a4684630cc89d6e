package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.message.MessageDto
import org.renverel.cineamoMp.api.models.message.MessageInputDto
import org.renverel.cineamoMp.api.models.message.MessageList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Message repository for user conversations, with both a list contract (MessageList) and a command
 * contract (MessageInputDto in, MessageDto out), built around the given bearer token storage.
 * Conversations are messages, so reading, updating and deleting go through the /messages calls.
 */
class ApiUserConversationRepository(
    val bearerTokenStorage: BearerTokenStorageInterface,
) : ApiListControllerInterface<MessageList>,
    ApiCommandControllerInterface<MessageInputDto, MessageDto>
{
    private val apiMessageRepository = ApiMessageRepository(bearerTokenStorage)

    override suspend fun get(
        parameters: UrlQueryParameters?,
        apiResultHandler: ApiResultHandler<MessageList>?,
    ) = apiMessageRepository.get(parameters, apiResultHandler)

    override suspend fun create(
        content: MessageInputDto,
        apiResultHandler: ApiResultHandler<MessageDto>?,
    ) {
        val call = HttpClient.apiClient.preparePost("/messages") {
            header(bearerTokenStorage)
            setBody(content)
            contentType(ContentType.Application.Json)
        }

        val response = try {
            call.execute()
        }catch (e: Exception){
            null
        }

        if(response?.status == HttpStatusCode.Created){
            apiResultHandler?.setContent(response.body<MessageDto>())
            return
        }

        if(response?.status == HttpStatusCode.BadRequest){
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText()) ?: return
            apiResultHandler?.formError(formError)
            return
        }

        val responseBody = try {
            response?.body<HalResponse<MessageDto>?>()
        }
        catch (e: NoTransformationFoundException){
            null
        }

        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
    }

    override suspend fun update(
        content: MessageInputDto,
        apiResultHandler: ApiResultHandler<MessageDto>?,
    ) = apiMessageRepository.update(content, apiResultHandler)

    override suspend fun delete(
        content: MessageDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?,
    ) = apiMessageRepository.delete(content, apiResultHandler)
}
