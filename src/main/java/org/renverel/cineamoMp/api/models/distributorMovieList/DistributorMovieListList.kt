/*
 * Wraps a list of distributor movie lists, serialized under the hyphenated key
 * distributor-movie-lists.
 */
package org.renverel.cineamoMp.api.models.distributorMovieList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DistributorMovieListList {
    @SerialName("distributor-movie-lists")
    var distributorMovieLists: List<DistributorMovieListDto>? = null
}
