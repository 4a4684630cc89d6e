/*
 * Marks server-side messages as read or clicked through ApiMessageRepository, and classifies a
 * message by its event name. Each update launches a coroutine on a new MainScope. It sends an
 * input DTO that carries only the id and the one flag being set. ApiResultHandler routes the
 * result to the optional callbacks.
 */
package org.renverel.cineamoMp.util.helper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiMessageRepository
import org.renverel.cineamoMp.api.models.message.MessageDto
import org.renverel.cineamoMp.api.models.message.MessageInputDto

class MessageHelper {
    enum class MessageRelation {
        MARKETING_ASSISTANT,

    }
    companion object {
        fun setMessageRead(
            apiMessageRepository: ApiMessageRepository,
            messageId: Int,
            callback: ((MessageDto) -> Unit)? = null,
            failureCallback: ((String, Int) -> Unit)? = null
        ) {
            MainScope().launch {
                // Both callbacks are nullable, so when they are omitted the result or failure is
                // dropped without notice.
                apiMessageRepository.update(
                    MessageInputDto().apply { id = messageId; isRead = true },
                    ApiResultHandler.createSingle<MessageDto>(
                        { callback?.invoke(it) }, { message, code ->
                            failureCallback?.invoke(message, code)
                        }
                    )
                )
            }
        }
        /**
         * Works like setMessageRead but sets isClicked, and leaves isRead unset in the DTO.
         */
        fun setMessageClicked(
            apiMessageRepository: ApiMessageRepository,
            messageId: Int,
            callback: ((MessageDto) -> Unit)? = null,
            failureCallback: ((String, Int) -> Unit)? = null
        ) {
            MainScope().launch {
                apiMessageRepository.update(
                    MessageInputDto().apply { id = messageId; isClicked = true },
                    ApiResultHandler.createSingle<MessageDto>(
                        { callback?.invoke(it) }, { message, code ->
                            failureCallback?.invoke(message, code)
                        }
                    )
                )
            }
        }
        fun getMessageRelation(message: MessageDto): MessageRelation? {
            // Matching is a case-sensitive substring test, so a null eventName, or one spelled
            // "marketingassistant", yields null.
            if (message.eventName?.contains("MarketingAssistant") == true) {
                return MessageRelation.MARKETING_ASSISTANT
            }
            return null

        }

    }
}
