/*
 * Host callbacks for a cinema location list; multiple selection and precise location stay off
 * unless overridden.
 */
package org.renverel.cineamo.view.cinemaLocation

import org.renverel.cineamoMp.api.models.cinema.CinemaDto

interface CinemaLocationAdapterListener {

    fun selectCinema(cinema: CinemaDto)
    fun allowMultipleSelection(): Boolean {
        return false
    }




    fun isPreciseLocationEnabled(): Boolean {
      return false
    }
}
