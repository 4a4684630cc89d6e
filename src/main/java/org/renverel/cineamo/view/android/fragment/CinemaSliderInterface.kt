/*
 * Receives the updated list of CinemaDto values whenever the cinema filter changes.
 */
package org.renverel.cineamo.view.android.fragment

import org.renverel.cineamoMp.api.models.cinema.CinemaDto

interface CinemaSliderInterface {

    fun onCinemaFilterChange(cinemas: List<CinemaDto>)
}
