/*
 * Serializable wrapper around a list of CommentDto; the list is null when it is absent.
 */
package org.renverel.cineamoMp.api.models.comment

import kotlinx.serialization.Serializable

@Serializable
class CommentList(
    var comments: List<CommentDto>? = null
)
