/*
 * Holds the movie, cinema, distributor list and event dates chosen across the request wizard as
 * plain mutable fields.
 */
package org.renverel.cineamo.view.request.wizard.store

import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateInputDto
import org.renverel.cineamoMp.api.models.movie.MovieDto

class RequestWizardStore : RequestWizardStoreInterface {
    override var movie: MovieDto? = null
    override var cinema: CinemaDto? = null
    /**
     * Starts as an empty list rather than null, so dates can be added at once.
     */
    override var eventRequestDates: MutableList<EventRequestDateInputDto> = mutableListOf()
    override var distributorMovieList: DistributorMovieListDto? = null
}
