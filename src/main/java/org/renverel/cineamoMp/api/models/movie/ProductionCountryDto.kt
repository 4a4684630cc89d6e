/*
 * Serializable country entry holding iso31661 and name, both null unless set.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ProductionCountryDto {
    var iso31661: String? = null
    var name: String? = null
}
