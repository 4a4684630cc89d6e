package org.renverel.cineamoMp.api.models.cinema

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.util.helper.DistanceHelper

@Serializable
class CinemaDto {
    var id: Int = 0
    var name: String? = null
    var slug: String? = null
    var address: String? = null
    var latitude: Float? = null
    var longitude: Float? = null
    var phone: String? = null
    var email: String? = null
    var description: String? = null
    var profileImageUrl: String? = null
    var logoImageUrl: String? = null
    var primaryColor: String? = null
    var facebookLink: String? = null
    var instagramLink: String? = null
    /**
     * Null when the server leaves it out; the app sets it from the local favourites.
     */
    var isFavorite: Boolean? = null
    var _embedded: CinemaDtoEmbedded? = null

    /**
     * Distance in meters, or null when the cinema has no coordinates.
     */
    fun getDistanceToPosition(position: Position): Int? {
        val latitude = latitude ?: return null
        val longitude = longitude ?: return null
        return DistanceHelper.getDistanceInMeters(Position(latitude, longitude), position)
    }
}
