/*
 * Wraps one optional TalkDto as thread, null unless set, for serialization.
 */
package org.renverel.cineamoMp.api.models.tag

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.talk.TalkDto

@Serializable
class TalkTagDtoEmbedded {
    var thread: TalkDto? = null
}
