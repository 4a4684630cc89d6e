/*
 * Callback through which a list asks its host to remove one cinema at a given position.
 */
package org.renverel.cineamo.view.cinemaCustomerRelation.adapter

import org.renverel.cineamoMp.api.models.cinema.CinemaDto

interface FavoriteCinemaAdapterListener {
    fun removeCinema(position: Int, cinema: CinemaDto)
}
