package org.renverel.cineamoMp.api.models.movieCopyright

import kotlinx.serialization.Serializable

@Serializable
class MovieCopyrightDto {
    /**
     * Defaults to 0 rather than null, unlike the other fields.
     */
    var id: Int = 0
    var createdDatetime: String? = null
    var isCreatedByDistributor: Boolean? = null
    var isLicensed: Boolean? = null
    var internalDistributorMovieId: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var _embedded: MovieCopyrightDtoEmbedded? = null
}
