/*
 * Kotlinx-serializable model of one image's size, language and vote data, where a missing key
 * decodes to the null default.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ImageDto {
    var aspectRatio: Double? = null
    var filePath: String? = null
    var height: Int? = null
    var iso6391: String? = null
    var voteAverage: Double? = null
    var voteCount: Int? = null
    var width: Int? = null
}
