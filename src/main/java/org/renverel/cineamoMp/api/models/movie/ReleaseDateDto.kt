/*
 * Holds one release entry; every field defaults to null, so kotlinx serialization treats each key
 * as optional.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ReleaseDateDto {
    var certification: String? = null
    var iso6391: String? = null
    var releaseDate: String? = null
    var type: ReleaseDateType? = null
    var note: String? = null

}
