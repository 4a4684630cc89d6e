/*
 * Serializable movie list input whose id and name may both be null.
 */
package org.renverel.cineamoMp.api.models.userMovieList

import kotlinx.serialization.Serializable

@Serializable
class UserMovieListInputDto {
    var id: Int? = null
    var name: String? = null
}
