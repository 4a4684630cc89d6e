/*
 * Holds the thread and user nested in a comment; each is nullable and defaults to null when absent
 * from the decoded data.
 */
package org.renverel.cineamoMp.api.models.comment

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.talk.TalkDto
import org.renverel.cineamoMp.api.models.user.UserDto

@Serializable
class CommentDtoEmbedded(
    var thread: TalkDto? = null,
    var user: UserDto? = null
)
