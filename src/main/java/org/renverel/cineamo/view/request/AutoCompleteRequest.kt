/*
 * Runs one movie autocomplete lookup. run() launches a repository query for the given URL
 * parameters in a main-thread coroutine scope and passes the movie list from the paged result to
 * the callback, or an empty list when the response or its embedded movies are missing.
 * stopRequest() sets a flag and cancels the scope, so a request that has been replaced stops
 * delivering results.
 */
package org.renverel.cineamo.view.request

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class AutoCompleteRequest
    (
    private val urlQueryParameters: UrlQueryParameters,
    val applicationController: ApplicationController,
    val callback: (List<MovieDto>) -> Unit
) : Runnable {
    private var requestStopped = false

    override fun run() {
        mainScope.launch {
            applicationController.apiMovieRepository.get(urlQueryParameters,
                ApiResultHandler.createPagination(
                    callback = label@{ response ->
                        // results arriving after stopRequest() are dropped
                        if (requestStopped) return@label
                        callback(response?._embedded?.movies ?: listOf())
                    },
                    failureCallback = { _, _ -> }
                )
            )
        }
    }

    private val mainScope = MainScope()

    fun stopRequest() {
        this.requestStopped = true
        mainScope.cancel()
    }
}
