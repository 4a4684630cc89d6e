/*
 * Embedded section of a distributor movie list carrying its distributor, which stays null when
 * absent.
 */
package org.renverel.cineamoMp.api.models.distributorMovieList

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.distributor.DistributorDto

@Serializable
open class DistributorMovieListDtoEmbedded {
    var distributor: DistributorDto? = null
}
