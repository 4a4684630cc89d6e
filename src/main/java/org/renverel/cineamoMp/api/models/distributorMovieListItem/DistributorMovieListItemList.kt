/*
 * Wraps the items of the JSON key "distributor-movie-list-items" in a list that stays null when
 * that key is absent.
 */
package org.renverel.cineamoMp.api.models.distributorMovieListItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DistributorMovieListItemList(
    @SerialName("distributor-movie-list-items")
    var distributorMovieListItems: List<DistributorMovieListItemDto>? = null,
) {
}
