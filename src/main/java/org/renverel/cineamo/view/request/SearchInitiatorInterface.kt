/*
 * Callbacks that SearchHelper drives: onSearch for each non-blank edit, onEmptySearchString for
 * blank input, and setNewAdapterElements for results.
 */
package org.renverel.cineamo.view.request

import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamoMp.api.models.movie.MovieDto

interface SearchInitiatorInterface {
    val applicationController: ApplicationController
    fun onSearch(searchTerm: String)
    fun onEmptySearchString()
    fun setNewAdapterElements(list: List<MovieDto>)
}
