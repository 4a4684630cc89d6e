/*
 * Pairs a movie date with a showing for one list row; only the showing can be reassigned.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet.components

import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto

data class MovieDateListItemData(
    val movieDate: MovieDateDto,
    var showing: ShowingDto,
)
