/*
 * Finds the user movie lists that contain a given movie. It queries the user movie list repository
 * through ApiHelper.getAllListItems with a cineamoMovieId filter and passes the lists it gets to a
 * callback.
 */
package org.renverel.cineamoMp.util.helper

import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class UserMovieListHelper {
    companion object {
        fun checkIfMovieExistsInLists(
            applicationController: ApplicationControllerInterface,
            movie: MovieDto,
            callback: (List<UserMovieListDto>) -> Unit
        ) {
            // The third argument takes the userMovieLists from a response and turns a null
            // response into an empty list. The fourth argument forwards the collected lists to the
            // caller's callback.
            ApiHelper.getAllListItems(
                applicationController.apiUserMovieListRepository,
                UrlQueryParameters(
                    listOf(
                        UrlQueryParameter("cineamoMovieId", movie.cineamoId)
                    )
                ),
                { list -> list?.userMovieLists ?: listOf() },
                { userMovieLists -> callback(userMovieLists) }
            )
        }
    }
}
