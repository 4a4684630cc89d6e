/*
 * Declares the request wizard's selections as read-write properties. Every one except the date
 * list may be null, and the date list itself is mutable.
 */
package org.renverel.cineamo.view.request.wizard.store

import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateInputDto
import org.renverel.cineamoMp.api.models.movie.MovieDto

interface RequestWizardStoreInterface {
    var movie: MovieDto?
    var cinema: CinemaDto?
    var distributorMovieList: DistributorMovieListDto?
    var eventRequestDates: MutableList<EventRequestDateInputDto>
}
