/*
 * Serializable item holding an integer id and optional embedded objects, which default to 0 and
 * null when missing from the input.
 */
package org.renverel.cineamoMp.api.models.distributorMovieListItem

import kotlinx.serialization.Serializable

@Serializable
class DistributorMovieListItemDto(
    var id:Int = 0,
    var _embedded: DistributorMovieListItemDtoEmbedded? = null
) {

}
