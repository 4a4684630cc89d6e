/*
 * Serializable longitude and latitude pair, where either coordinate stays null when input omits
 * it.
 */
package org.renverel.cineamoMp.api.models.geoLocation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("GeoLocationDto")
class GeoLocationDto {
    val longitude: Float? = null
    val latitude: Float? = null
}
