/*
 * A home-screen row that shows movies now in cinemas in a horizontal slider, with a header for the
 * selected movie. initialize stores the parent fragment, sets the slider's query filter and wires
 * the callbacks. Selecting a movie fills the header and, when the movie has a cineamoId, queries
 * on the IO dispatcher which of the user's movie lists hold it. The ids that come back decide the
 * bookmark icon. The play button opens the movie detail fragment, and the bookmark button opens a
 * list picker once checkRequirements passes. The private helpers return early while parentFragment
 * is null, so initialize has to run before the callbacks can do anything.
 */
package org.renverel.cineamo.view.home.rows.homeMoviesInCinemas

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList.AddMovieToMovieListBottomSheet
import org.renverel.cineamo.databinding.ViewHomeMoviesInCinemasListBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class HomeMoviesInCinemasList(context: Context, attrs: AttributeSet?) :
    CustomView<ViewHomeMoviesInCinemasListBinding>(context, intArrayOf(), attrs), CheckUserInterface {
    /**
     * Ids of the user's movie lists that contain the selected movie. An empty list means not
     * bookmarked, which is the starting state and also the state when no user is set.
     */
    var movieExistsInListWithIds: List<Int> = emptyList()
    var parentFragment: AbstractFragment<*>? = null

    val horizontalMoviesSlider: HorizontalMoviesSlider
        get() = _binding.horizontalMoviesSlider
    val movieInfoHeader: HorizontalMovieSliderHeader
        get() = _binding.movieInfoHeader

    override fun initValues(typedArray: TypedArray) {}
    override fun setupView(view: View) {
        // The list is still empty at this point, so the row starts with the plain white bookmark
        // icon.
        updateBookmarkIcon()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHomeMoviesInCinemasListBinding {
        return ViewHomeMoviesInCinemasListBinding.inflate(inflater, container, attachToParent)
    }

    fun initialize(parentFragment: AbstractFragment<*>) {
        this.parentFragment = parentFragment

        // These four parameters are set before horizontalMoviesSlider.initialize is called below,
        // so the slider already holds the filter: movies showing now, most popular first.
        horizontalMoviesSlider.urlQueryParameters[UrlQueryParameterKey.IsMovie] = true
        horizontalMoviesSlider.urlQueryParameters[UrlQueryParameterKey.IsShowingNow] = true
        horizontalMoviesSlider.urlQueryParameters[UrlQueryParameterKey.Sort] =
            UrlQueryParameterValue.Popularity
        horizontalMoviesSlider.urlQueryParameters[UrlQueryParameterKey.Order] =
            UrlQueryParameterValue.Descending

        // Movies without a cineamoId update the header but skip the list lookup.
        horizontalMoviesSlider.onMovieSelected = { movie ->
            movieInfoHeader.movie = movie

            movie.cineamoId?.let { cineamoId ->
                checkMovieExistsInAnyUserMovieList(cineamoId) {
                    // The ids are stored before the redraw because updateBookmarkIcon reads only
                    // this field.
                    movieExistsInListWithIds = it
                    updateBookmarkIcon()
                }
            }
        }
        horizontalMoviesSlider.initialize(parentFragment)
        movieInfoHeader.onPlayButtonClick = { movie ->
            movie.cineamoId?.let { cineamoId ->
                val intent = FragmentIntent("movie_detail")
                intent.setParameter("cineamo_movie_id", cineamoId)
                parentFragment.stackActivity.openFragment(intent)
            }
        }
        movieInfoHeader.onBookmarkButtonClick = { movie ->
            checkRequirements(
                parentFragment,
                {
                    addToOrRemoveFromUserList(movie)
                },
                { errorCode ->
                    handleErrorCodeUserMovieList(parentFragment, errorCode, false)
                }
            )
        }
    }

    /**
     * The callback is never called when parentFragment is unset, and it gets an empty list when no
     * user is set. Otherwise the lists are filtered by the user's id and the given cineamo movie
     * id, and each embedded list is mapped to its id. For example, if lists 3 and 7 contain the
     * movie, the callback gets [3, 7] and the icon turns active. A missing _embedded or
     * userMovieLists gives an empty list.
     */
    private fun checkMovieExistsInAnyUserMovieList(movieId: String, callback: (List<Int>) -> Unit) {
        val stackActivity = this.parentFragment?.stackActivity ?: return
        if (!stackActivity.applicationController.dataService.isUserSet()) {
            callback(emptyList())
            return
        }

        mainScope.launch(Dispatchers.IO) {
            val apiUserMovieListRepository = stackActivity.applicationController.apiUserMovieListRepository

            val userMovieListsRequestParameters = UrlQueryParameters(
                listOf(
                    UrlQueryParameter(
                        UrlQueryParameterKey.UserId,
                        stackActivity.applicationController.dataService.user?.id
                    ),
                    UrlQueryParameter(UrlQueryParameterKey.CineamoMovieId, movieId)
                )
            )
            apiUserMovieListRepository.get(
                userMovieListsRequestParameters,
                ApiResultHandler.createPagination({ response ->
                    callback(response._embedded?.userMovieLists?.map { it.id }
                        ?: emptyList())
                }) { _, _ ->
                    // Failures are ignored; the bookmark state stays unchanged
                }
            )
        }
    }

    /**
     * An empty list shows the outline icon tinted white with SRC_ATOP. Otherwise the active icon
     * is shown with its filter cleared, so the drawable keeps its own colors.
     */
    private fun updateBookmarkIcon() {
        if (movieExistsInListWithIds.isEmpty()) {
            movieInfoHeader.bookmarkButton.setImageResource(R.drawable.ic_bookmark_24pt)
            movieInfoHeader.bookmarkButton.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.colorWhite), BlendModeCompat.SRC_ATOP
                )
            )
        } else {
            movieInfoHeader.bookmarkButton.setImageResource(R.drawable.ic_bookmark_active_24pt)
            movieInfoHeader.bookmarkButton.clearColorFilter()
            movieInfoHeader.bookmarkButton.colorFilter = null
        }
    }

    /**
     * The method returns quietly if the fragment, its controller, activity or child fragment
     * manager is missing. A user who is not set sees the register popup instead of the bottom
     * sheet.
     */
    private fun addToOrRemoveFromUserList(movie: MovieDto) {
        val applicationController = parentFragment?.applicationController ?: return
        val stackActivity = parentFragment?.stackActivity ?: return
        val childFragmentManager = parentFragment?.childFragmentManager ?: return
        if (!applicationController.dataService.isUserSet()) {
            // Anonymous users are asked to register first
            (stackActivity as? MainActivity)?.showNeedRegisteredUserPopup(
                getString(context, R.string.alert_signin_register_saved_for_later)
            )
            return
        }

        AddMovieToMovieListBottomSheet(
            stackActivity, movie
        ).show(childFragmentManager)
    }

    override fun finish(resultIntent: ResultIntent?) {}
}
