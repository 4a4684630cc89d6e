/*
 * Serializable wrapper for a nullable list of content items, null until set.
 */
package org.renverel.cineamoMp.api.models.content

import kotlinx.serialization.Serializable

@Serializable
class ContentList {
    var contents: List<ContentDto>? = null
}
