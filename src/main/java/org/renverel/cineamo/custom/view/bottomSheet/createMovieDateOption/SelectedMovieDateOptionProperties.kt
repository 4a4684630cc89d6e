/*
 * A mutable holder for the sheet's four choices (date, cinema, content and showing), each null
 * until chosen.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption

import java.util.Date

import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto

data class SelectedMovieDateOptionProperties(
    var date: Date? = null,
    var cinema: CinemaDto? = null,
    var content: ContentDto? = null,
    var showing: ShowingDto? = null,
) {
    /**
     * Overwrites all four fields from one showing; a missing startDatetime or _embedded sets the
     * matching fields to null.
     */
    fun set(showing: ShowingDto) {
        date = showing.startDatetime?.let {
            DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it)
        }
        cinema = showing._embedded?.cinema
        content = showing._embedded?.content
        this.showing = showing
    }
}
