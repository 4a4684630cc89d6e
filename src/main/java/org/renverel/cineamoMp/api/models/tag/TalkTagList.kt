/*
 * Serializable wrapper that reads the JSON key thread-tags into a tag list, which stays null when
 * the key is absent.
 */
package org.renverel.cineamoMp.api.models.tag

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TalkTagList {
    @SerialName("thread-tags")
    var threadTags: MutableList<TalkTagDto>? = null
}
