/*
 * Shows a paged list of movie ratings for one movie or one user, newest first. newInstance puts
 * the optional ids into the arguments, and onCreate turns them into URL query filters. init adds
 * page 1 and the sort order to those filters. initData and loadMore pass the movie rating
 * repository to processPageLoad, and neither does anything when no filter was given. onContentAdd
 * updates the empty-list placeholder, and tapping a row opens a detail bottom sheet.
 */
package org.renverel.cineamo.view.movieRating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.movieRating.MovieRatingDetailBottomSheet
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentMovieRatingListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

class MovieRatingListFragment : AbstractApiListContentFragment<FragmentMovieRatingListBinding, MovieRatingList, MovieRatingDto, MovieRatingDto>(),
    BottomNavigationHiddenInterface,
    ActionBarTextInterface,
    MenuHiddenInterface {

    companion object {
        const val FRAGMENT_ID = "movie_ratings"
        const val MOVIE_ID = "movie_id"
        const val USER_ID = "user_id"

        /**
         * Each id is written only when non-null, so a missing id leaves its key absent from the
         * bundle, and onCreate reads it back as null.
         */
        @JvmStatic
        fun newInstance(movieId: String?, userId: Int?): MovieRatingListFragment {
            val fragment = MovieRatingListFragment()
            val args = Bundle()
            if (movieId != null) {
                args.putString(MOVIE_ID, movieId)
            }
            if (userId != null) {
                args.putInt(USER_ID, userId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var cineamoMovieId: String? = null
    private var userId: Int? = null

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return swipeContainerView
    }

    /**
     * Both getters read through the nullable _binding, so they return null instead of throwing
     * when no view binding is held.
     */
    private val swipeContainerView: SwipeRefreshLayout?
        get() {
            return _binding?.swipeContainer
        }
    private val noMovieRatings: EmptyListPlaceholderBinding?
        get() {
            return _binding?.noMovieRatings
        }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMovieRatingListBinding {
        return FragmentMovieRatingListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getItemModelClass(): Class<MovieRatingDto> {
        return MovieRatingDto::class.java
    }

    /**
     * Returns null when the response carries no _embedded section.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<MovieRatingList>): List<MovieRatingDto>? {
        return content._embedded?.movieRatings
    }

    override fun initAdapter(list: ArrayList<MovieRatingDto>): AbstractRecycleAdapter<*, MovieRatingDto, *> {
        return MovieRatingListAdapter(context, list)
    }

    /**
     * The base handling runs first, then the same batch is checked to decide whether the "no movie
     * ratings" placeholder applies.
     */
    override fun onContentAdd(content: List<MovieRatingDto>) {
        super.onContentAdd(content)

        checkEmptyListPlaceholder(
            content = content,
            placeholderMainView = noMovieRatings,
            placeholderTitle = getString(R.string.oh_no),
            placeholderDescription = getString(R.string.no_movie_ratings)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the flag is already set for anything the base class
        // does during that call.
        enableNestedAutoRefresh = true

        super.onCreate(savedInstanceState)

        arguments?.let {
            cineamoMovieId = it.getString(MOVIE_ID)
            // A plain Bundle.getInt would give 0 for the missing key, whereas this keeps an absent
            // user id as null.
            userId = it.getIntOrNull(USER_ID)
        }

        // Only ids that were supplied become filters, so passing both ids sets both parameters.
        cineamoMovieId?.also {
            urlQueryParameters[UrlQueryParameterKey.CineamoMovieId] = it
        }

        userId?.also {
            urlQueryParameters[UrlQueryParameterKey.UserId] = it
        }
    }

    override fun init() {
        // Starts at page 1, with ratings ordered by creation time, descending.
        urlQueryParameters[UrlQueryParameterKey.Page] = 1
        urlQueryParameters[UrlQueryParameterKey.Sort] =
            UrlQueryParameterValue.CreatedDatetime
        urlQueryParameters[UrlQueryParameterKey.Order] = UrlQueryParameterValue.Descending
    }

    override fun getActionBarText(): String {
        return getString(R.string.movie_ratings)
    }

    override fun initData() {
        // We want to load movie ratings either for movie, or for user.
        if (cineamoMovieId == null && userId == null) {
            // With neither filter present no request is started, and the list is left as it is.
            return
        }
        processPageLoad(applicationController.apiMovieRatingRepository)
    }

    override fun loadMore() {
        // We want to load movie ratings either for movie, or for user.
        if (cineamoMovieId == null && userId == null) {
            return
        }
        processPageLoad(applicationController.apiMovieRatingRepository)
    }

    // Click handlers
    override fun onListItemClick(l: RecyclerView?, v: View?, model: MovieRatingDto, position: Int) {
        // The movie is taken from the rating's embedded data and may be null. The sheet is shown
        // in this fragment's child fragment manager.
        MovieRatingDetailBottomSheet(
            stackActivity = stackActivity,
            movie = model._embedded?.cineamoMovie,
            movieRating = model,
        ).show(childFragmentManager)
    }

    /**
     * The same constant serves as both fragment id and screen name.
     */
    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun initReAttach() {
    }
}
