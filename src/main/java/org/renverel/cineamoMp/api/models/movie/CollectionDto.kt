/*
 * Serializable collection record whose text fields are nullable.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class CollectionDto {
    /**
     * Non-null, so a missing id decodes as 0.
     */
    var id: Int = 0

    var name: String? = null

    var posterPath: String? = null

    var backdropPath: String? = null
}
