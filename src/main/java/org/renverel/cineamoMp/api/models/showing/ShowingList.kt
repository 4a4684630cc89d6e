/*
 * Serializable wrapper around an optional list of showings, which is null by default.
 */
package org.renverel.cineamoMp.api.models.showing

import kotlinx.serialization.Serializable

@Serializable
class ShowingList {
    var showings: List<ShowingDto>? = null
}
