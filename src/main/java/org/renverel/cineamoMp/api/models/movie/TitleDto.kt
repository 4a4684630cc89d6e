/*
 * Serializable title record whose nullable fields default to null when their keys are missing.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class TitleDto {
    var iso31661: String? = null
    var title: String? = null
    var type: String? = null
}
