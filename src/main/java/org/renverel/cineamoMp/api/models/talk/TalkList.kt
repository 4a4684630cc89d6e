/*
 * Wraps TalkDto items under the threads key, which stays null when absent.
 */
package org.renverel.cineamoMp.api.models.talk

import kotlinx.serialization.Serializable

@Serializable
class TalkList {
    var threads: List<TalkDto>? = null
}
