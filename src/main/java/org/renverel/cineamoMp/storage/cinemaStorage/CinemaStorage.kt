/*
 * Persists favorite cinemas, a list of active cinema ids and a nearby-cinemas count, each under
 * its own storage key. Every change loads the current list, builds a new one and writes it back
 * whole, so each call sees the writes of the calls before it. Removing a favorite also drops its
 * active id. Active ids are matched against the favorites only when cinemas are read.
 */
package org.renverel.cineamoMp.storage.cinemaStorage

import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.storage.StorageInterface
import org.renverel.cineamoMp.storage.cinemaStorage.CinemaStorageConstants.Companion.CINEMA_STORAGE_ACTIVE_CINEMA_IDS
import org.renverel.cineamoMp.storage.cinemaStorage.CinemaStorageConstants.Companion.CINEMA_STORAGE_CINEMAS_NEARBY_COUNT
import org.renverel.cineamoMp.storage.cinemaStorage.CinemaStorageConstants.Companion.CINEMA_STORAGE_FAVORITE_CINEMAS

class CinemaStorage(val storage: StorageInterface) : CinemaStorageInterface {

    override fun hasFavoriteCinemas(): Boolean {
        return getFavoriteCinemas().isNotEmpty()
    }

    override fun getFavoriteCinemas(): List<CinemaDto> {
        return storage.loadCinemaArray(CINEMA_STORAGE_FAVORITE_CINEMAS)
    }

    override fun addFavoriteCinema(cinema: CinemaDto) {
        addFavoriteCinema(cinema, true)
    }

    override fun addFavoriteCinema(
        cinema: CinemaDto,
        setActive: Boolean
    ) {
        // Already a favorite: leave everything unchanged
        if (getFavoriteCinemas().any { it.id == cinema.id }) {
            return
        }
        // Appends at the end, so favorites keep their insertion order: adding cinema 7 to [3, 5]
        // stores [3, 5, 7].
        setFavoriteCinemas(getFavoriteCinemas() + cinema)
        if (setActive) {
            // The id is made active only for a new favorite. Because of the early return,
            // re-adding an existing favorite with setActive true does not make it active again.
            addActiveCinemaId(cinema.id)
        }
    }

    override fun setFavoriteCinemas(cinemas: List<CinemaDto>) {
        // distinctBy keeps the first cinema for each id, so [3, 5, 3] is stored as [3, 5].
        storage.writeCinemaArray(CINEMA_STORAGE_FAVORITE_CINEMAS, cinemas.distinctBy { it.id })
    }

    override fun removeFavoriteCinema(cinema: CinemaDto) {
        removeFavoriteCinema(cinema.id)
    }

    override fun removeFavoriteCinema(cinemaId: Int) {
        // The active id is dropped before the favorite. An unknown id leaves both lists unchanged,
        // but both are still rewritten.
        setActiveCinemaIds(getActiveCinemaIds().filter { it != cinemaId })
        storage.writeCinemaArray(CINEMA_STORAGE_FAVORITE_CINEMAS, getFavoriteCinemas().filter { it.id != cinemaId })
    }

    override fun removeFavoriteCinemas(cinemas: List<CinemaDto>) {
        // Each removal reloads and rewrites both lists, so removing n cinemas takes n read-write
        // rounds.
        cinemas.forEach { removeFavoriteCinema(it.id) }
    }

    override fun removeFavoriteCinemasByIds(cinemaIds: List<Int>) {
        cinemaIds.forEach { removeFavoriteCinema(it) }
    }

    override fun getActiveCinemaIds(): List<Int> {
        // A missing key and a null load both give an empty list.
        return if (storage.exists(CINEMA_STORAGE_ACTIVE_CINEMA_IDS)) {
            storage.loadIntArray(CINEMA_STORAGE_ACTIVE_CINEMA_IDS) ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun getActiveCinemas(): List<CinemaDto> {
        if (storage.exists(CINEMA_STORAGE_ACTIVE_CINEMA_IDS)) {
            // The result follows the order of the stored ids, so active ids [5, 3] give cinema 5
            // and then cinema 3. The favorites are reloaded for every id.
            val activeIds = storage.loadIntArray(CINEMA_STORAGE_ACTIVE_CINEMA_IDS)
            if (activeIds != null) {
                // Active ids without a matching favorite are skipped
                return activeIds.mapNotNull { id -> getFavoriteCinemas().find { it.id == id } }
            }
        }
        return emptyList()
    }

    override fun setActiveCinemas(cinemas: List<CinemaDto>) {
        storage.writeIntArray(CINEMA_STORAGE_ACTIVE_CINEMA_IDS, cinemas.map { it.id }.distinct())
    }

    override fun setActiveCinemaIds(cinemaIds: List<Int>) {
        // distinct keeps the first occurrence, so [4, 2, 4] is stored as [4, 2].
        storage.writeIntArray(CINEMA_STORAGE_ACTIVE_CINEMA_IDS, cinemaIds.distinct())
    }

    override fun addActiveCinemaId(cinemaId: Int) {
        // An id that is already active causes no duplicate, because the setter removes it. The id
        // is not checked against the favorites.
        setActiveCinemaIds(getActiveCinemaIds() + cinemaId)
    }

    override fun removeActiveCinemaId(cinemaId: Int) {
        setActiveCinemaIds(getActiveCinemaIds().filter { it != cinemaId })
    }

    override fun deleteActiveCinemaIds() {
        // Deletes the key itself, which getActiveCinemaIds treats the same as an empty list.
        storage.delete(CINEMA_STORAGE_ACTIVE_CINEMA_IDS)
    }

    override fun getCinemasNearbyCount(): Int {
        return storage.loadInt(CINEMA_STORAGE_CINEMAS_NEARBY_COUNT)
    }

    override fun setCinemasNearbyCount(count: Int) {
        storage.writeInt(CINEMA_STORAGE_CINEMAS_NEARBY_COUNT, count)
    }

    override fun clearData() {
        storage.delete(CINEMA_STORAGE_FAVORITE_CINEMAS)
        storage.delete(CINEMA_STORAGE_ACTIVE_CINEMA_IDS)
        storage.delete(CINEMA_STORAGE_CINEMAS_NEARBY_COUNT)
    }
}
