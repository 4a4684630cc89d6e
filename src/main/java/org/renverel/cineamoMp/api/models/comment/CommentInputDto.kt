/*
 * Serializable comment payload in which every field is nullable and defaults to null, so any of
 * them may be omitted.
 */
package org.renverel.cineamoMp.api.models.comment

import kotlinx.serialization.Serializable

@Serializable
class CommentInputDto(
    var id: Int? = null,
    var creatorType: Int? = null,
    var text: String? = null,

    // el id del Talk
    var thread: Int? = null

)
