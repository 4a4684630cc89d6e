/*
 * Hosts the rating form in a bottom sheet and turns its submit into a repository call.
 * getContentView hands the movie and any existing rating to the form, whose setters refresh it,
 * then installs a click handler. Each click starts a coroutine on MainScope and calls update when
 * the submitted input carries an id, otherwise create for the movie. Only a non-null result with
 * no form error reaches onMovieRatingUpdated or onMovieRatingCreated and closes the sheet; any
 * other outcome leaves the sheet open.
 */
package org.renverel.cineamo.custom.view.bottomSheet.movieRating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingInputDto

class CreateMovieRatingBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private var movie: MovieDto,
    private var movieRating: MovieRatingDto?
) : AbstractBottomSheet(stackActivity) {
    /**
     * Built once with the sheet, so every call to getContentView reconfigures and returns the same
     * view instance.
     */
    private val content = CreateMovieRatingBottomSheetContent(stackActivity)

    /**
     * Set by the caller before the sheet is shown; both callbacks are only invoked with a non-null
     * rating, right before dismiss.
     */
    var onMovieRatingCreated: ((movieRating: MovieRatingDto?) -> Unit)? = null
    var onMovieRatingUpdated: ((movieRating: MovieRatingDto?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View {
        content.movie = movie
        content.movieRating = this.movieRating
        content.onRateMovieClick = { movieRatingInput ->
            MainScope().launch {
                // The form copies movieRating?.id into the input, so an existing rating with an id
                // takes the update path and a null id means a new rating.
                if (movieRatingInput.id != null) {
                    stackActivity.applicationController.apiMovieRatingRepository.update(
                        MovieRatingInputDto().apply {
                            id = movieRatingInput.id
                            rating = movieRatingInput.rating
                            headline = movieRatingInput.headline
                            text = movieRatingInput.text
                        },
                        ApiResultHandler.createForm(
                            { updatedMovieRating: MovieRatingDto?, error: ApiFormError? ->
                                if (updatedMovieRating != null && error == null) {
                                    onMovieRatingUpdated?.let { it(updatedMovieRating) }
                                    dismiss()
                                }
                            },
                            { _, _ -> }
                        ))

                } else {
                    // A new rating is tied to the movie through its cineamoId rather than an id.
                    val movieRatingUpdate = MovieRatingInputDto().apply {
                        cineamoMovieId = movie.cineamoId
                        rating = movieRatingInput.rating
                        headline = movieRatingInput.headline
                        text = movieRatingInput.text
                    }
                    stackActivity.applicationController.apiMovieRatingRepository.create(
                        movieRatingUpdate,
                        ApiResultHandler.createForm(
                            { newMovieRating: MovieRatingDto?, error: ApiFormError? ->
                                if (newMovieRating != null && error == null) {
                                    onMovieRatingCreated?.let { it(newMovieRating) }
                                    dismiss()
                                }
                            },
                            { _, _ -> }
                        )
                    )
                }
            }
        }
        return content
    }
}
