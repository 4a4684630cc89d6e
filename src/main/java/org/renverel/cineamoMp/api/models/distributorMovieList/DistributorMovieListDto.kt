/*
 * Serializable distributor movie list with an id, a name and an optional embedded block.
 */
package org.renverel.cineamoMp.api.models.distributorMovieList

import kotlinx.serialization.Serializable

@Serializable
class DistributorMovieListDto {
    var id: Int = 0
    var name: String = ""
    var _embedded: DistributorMovieListDtoEmbedded? = null
}
