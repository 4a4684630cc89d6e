/*
 * Serializable production company record: id defaults to 0, and the other fields default to null
 * when absent.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ProductionCompanyDto {
    var id: Int = 0
    var name: String? = null
    var logoPath: String? = null
    var originCountry: String? = null
}
