/*
 * Supplies a paged-list view model of movie dates for picking where a showing goes. Each fetch
 * builds a fresh UrlQueryParameters, copies in the caller's parameters and then sets the States
 * filter to DRAFT, so only draft movie dates are requested from the "me" repository. The mapper
 * lambda turns each MovieDateList response into the plain list of items that the base list view
 * model works with.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet.components

import org.renverel.cineamo.custom.view.compose.ApiListViewModel
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.movieDate.MovieDateList
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.constants.MovieDateConstants

class AddShowingToMovieDateScreenViewModel(
    val applicationController: ApplicationControllerInterface,
): ApiListViewModel<MovieDateList, MovieDateDto>(
    object: ApiListControllerInterface<MovieDateList> {
        override suspend fun get(
            parameters: UrlQueryParameters?,
            apiResultHandler: ApiResultHandler<MovieDateList>?
        ) {
            // The result handler is passed straight through, so the base class gets the
            // repository's success or failure unchanged.
            applicationController.apiMeRepository.getMovieDates(
                parameters = UrlQueryParameters().also {
                    it.setAll(parameters)
                    // This filter is set after setAll, so it is applied last and on every request,
                    // whatever parameters the caller passed.
                    it.set(
                        key = UrlQueryParameterKey.States,
                        value = MovieDateConstants.MovieDateStateEnum.DRAFT,
                    )
                },
                apiResultHandler = apiResultHandler
            )
        }
    },
    {
        // If either _embedded or movieDates is null, the page yields an empty list instead of
        // null.
        it._embedded?.movieDates.orEmpty()
    },
    UrlQueryParameters()
){
    // Starts null and nothing in this class reads or writes it.
    var showing: ShowingDto? = null
}
