package org.renverel.cineamoMp.api.endpoints


import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.message.MessageDto
import org.renverel.cineamoMp.api.models.message.MessageInputDto
import org.renverel.cineamoMp.api.models.message.MessageList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface

/**
 * Message repository for user conversations, with both a list contract (MessageList) and a command
 * contract (MessageInputDto in, MessageDto out), built around the given bearer token storage.
 * Conversations are messages, so every call goes through ApiMessageRepository.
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
    ) = apiMessageRepository.create(content, apiResultHandler)

    override suspend fun update(
        content: MessageInputDto,
        apiResultHandler: ApiResultHandler<MessageDto>?,
    ) = apiMessageRepository.update(content, apiResultHandler)

    override suspend fun delete(
        content: MessageDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?,
    ) = apiMessageRepository.delete(content, apiResultHandler)
}
