/*
 * Serializable tag input carrying text and a thread id, both optional and null by default.
 */
package org.renverel.cineamoMp.api.models.tag

import kotlinx.serialization.Serializable

@Serializable
class TalkTagInputDto {
    var text: String? = null
    var thread: Int? = null
}
