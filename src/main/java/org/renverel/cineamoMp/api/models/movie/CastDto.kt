/*
 * Holds one cast credit for kotlinx.serialization; each field defaults to null, so a missing JSON
 * key decodes without error.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class CastDto {
    var id: Int? = null

    var castId: Int? = null

    var character: String? = null

    var creditId: String? = null

    var gender: Int? = null

    var name: String? = null

    var order: Int? = null

    var profilePath: String? = null
}
