/*
 * Declares the cinema preference store in three groups. Favorite cinemas can be added, replaced or
 * removed by object or by id. Active cinema ids can be read as ids or as cinema objects. A
 * nearby-cinemas count is also kept, and clearData wipes the stored data.
 */
package org.renverel.cineamoMp.storage.cinemaStorage

import org.renverel.cineamoMp.api.models.cinema.CinemaDto

interface CinemaStorageInterface {
    fun hasFavoriteCinemas(): Boolean
    fun getFavoriteCinemas(): List<CinemaDto>
    fun addFavoriteCinema(cinema: CinemaDto)
    fun addFavoriteCinema(cinema: CinemaDto, setActive: Boolean)
    fun setFavoriteCinemas(cinemas: List<CinemaDto>)
    fun removeFavoriteCinema(cinema: CinemaDto)
    fun removeFavoriteCinema(cinemaId: Int)
    fun removeFavoriteCinemas(cinemas: List<CinemaDto>)
    fun removeFavoriteCinemasByIds(cinemaIds: List<Int>)

    fun getActiveCinemaIds(): List<Int>
    fun getActiveCinemas(): List<CinemaDto>
    fun setActiveCinemas(cinemas: List<CinemaDto>)
    fun setActiveCinemaIds(cinemaIds: List<Int>)
    fun addActiveCinemaId(cinemaId: Int)
    fun removeActiveCinemaId(cinemaId: Int)
    fun deleteActiveCinemaIds()

    fun getCinemasNearbyCount(): Int
    fun setCinemasNearbyCount(count: Int)

    fun clearData()
}
