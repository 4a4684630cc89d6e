/*
 * Callback that receives a CinemaDto, which may be null.
 */
package org.renverel.cineamoMp.backend

import org.renverel.cineamoMp.api.models.cinema.CinemaDto

interface CinemaListener {
    fun retrieveCinema(cinema: CinemaDto?)
}
