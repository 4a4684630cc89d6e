/*
 * Shows a paged list of a buddy group's members for one movie date, under a Compose header with
 * the date's rating summary and a card holding the current user's own rating of the movie.
 * onCreate restores the ids and the two header objects from saved state or the fragment arguments.
 * The list then loads members through a repository keyed on buddyGroupId, while onViewCreated
 * fetches the movie and the user's rating on an IO coroutine. Creating, updating or deleting that
 * rating runs setMovieRatingMe, reloadMovieDateRating and reload in that order, so the card, the
 * adapter flag and the header's average and vote count follow the change. movieRatingMe is the
 * shared state: null means the user has no rating yet.
 */
package org.renverel.cineamo.view.movieDateRating

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.io.Serializable
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.movieRating.CreateMovieRatingBottomSheet
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.rateMovieCard.RateMovieCard
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentMovieDateRatingListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BackButtonEnableInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.buddyGroup.components.MovieDateRatingListItem
import org.renverel.cineamo.view.buddyGroup.components.MovieDateRatingListItemData
import org.renverel.cineamo.view.buddyGroup.components.MovieDateRatingListItemState
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupMemberList
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class MovieDateRatingListFragment :
    AbstractApiListContentFragment<FragmentMovieDateRatingListBinding, BuddyGroupMemberList, UserDto, UserDto>(),
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    BackButtonEnableInterface {

    /**
     * Required by initData and loadMore, added to the list query in onCreate, and used as the key
     * for the header reloads.
     */
    private var movieDateId: Int? = null
    /**
     * Only used by repository; while it is null, no member request is made.
     */
    private var buddyGroupId: Int? = null
    private var cineamoMovieId: String? = null
    /**
     * Header content for the Compose view, restored in onCreate and written back in
     * onSaveInstanceState.
     */
    private var movieDateRatingListItemData: MovieDateRatingListItemData? = null
    /**
     * Header state; reloadMovieDateRating writes cineamoRating and votesCount into this object in
     * place.
     */
    private var movieDateRatingListItemState: MovieDateRatingListItemState? = null
    /**
     * The user's own rating; null means not rated, and the adapter receives that as a boolean.
     */
    private var movieRatingMe: MovieRatingDto? = null

    /**
     * Filled by the getById request in onViewCreated; until it arrives, submitting a rating opens
     * nothing.
     */
    private var movie: MovieDto? = null

    /**
     * Single entry point for changing the own rating, so the card and the adapter flag never drift
     * from the stored value.
     */
    internal fun setMovieRatingMe(value: MovieRatingDto?) {
        movieRatingMe = value
        updateRatingViews()
    }

    /**
     * Null once the binding is gone, so header updates after the view is destroyed do nothing.
     */
    private val movieDateRatingView: ComposeView?
        get() {
            return _binding?.movieDateRatingView
        }

    /**
     * A new anonymous controller is built on each access; get ignores the query parameters and
     * passes only buddyGroupId and the handler to getMembers, so with no id the handler is never
     * called.
     */
    private val repository: ApiListControllerInterface<BuddyGroupMemberList>
        get() = object : ApiListControllerInterface<BuddyGroupMemberList> {
            override suspend fun get(
                parameters: UrlQueryParameters?,
                apiResultHandler: ApiResultHandler<BuddyGroupMemberList>?
            ) {
                buddyGroupId?.let {
                    applicationController
                        .apiBuddyGroupRepository.getMembers(it, apiResultHandler)
                }
            }
        }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return getSwipeContainerView()
    }

    private fun getSwipeContainerView(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    override fun getItemModelClass(): Class<UserDto> {
        return UserDto::class.java
    }

    /**
     * Members come from the HAL _embedded block; null when the response has none.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<BuddyGroupMemberList>): List<UserDto>? {
        return content._embedded?.buddyGroupMembers
    }

    /**
     * Member rows react to no clicks.
     */
    override fun onListItemClick(l: RecyclerView?, v: View?, model: UserDto, position: Int) {}

    /**
     * After the base class adds the page, the no-ratings placeholder is handed the content so it
     * can be shown for an empty list.
     */
    override fun onContentAdd(content: List<UserDto>) {
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            noMovieRatings,
            null,
            getString(R.string.oh_no),
            getString(R.string.no_movie_ratings)
        )
    }

    /**
     * The adapter captured the rating flag when it was built, which may have been before the
     * rating request returned, so the flag is pushed again once the list has loaded.
     */
    override fun onListLoaded() {
        super.onListLoaded()
        updateRatingViews()
    }

    private val noMovieRatings: EmptyListPlaceholderBinding?
        get() {
            return _binding?.noMovieRatings
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the base class already sees it during its own
        // creation.
        enableNestedAutoRefresh = true

        super.onCreate(savedInstanceState)

        // Saved state wins over the original arguments; both use the keys written by
        // onSaveInstanceState and newInstance.
        val currentArguments = savedInstanceState ?: arguments
        currentArguments?.apply {
            // Bundle.getInt returns 0 for a missing key, so after this block both ids are 0 rather
            // than null whenever any bundle exists.
            movieDateId = getInt(MOVIE_DATE_ID)
            buddyGroupId = getInt(BUDDY_GROUP_ID)
            cineamoMovieId = getString(CINEAMO_MOVIE_ID)

            // A missing entry or one of another type yields null, and the !! then throws, so this
            // object is a hard precondition of the fragment.
            movieDateRatingListItemData = (try {
                // From API 33 the typed overload is used; older versions use the deprecated
                // untyped call with a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(
                        MOVIE_DATE_RATING_LIST_ITEM_DATA,
                        MovieDateRatingListItemData::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable(MOVIE_DATE_RATING_LIST_ITEM_DATA) as? MovieDateRatingListItemData
                }
            } catch (e: Exception) {
                null
            })!!

            movieDateRatingListItemState = (try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(
                        MOVIE_DATE_RATING_LIST_ITEM_STATE,
                        MovieDateRatingListItemState::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable(MOVIE_DATE_RATING_LIST_ITEM_STATE) as? MovieDateRatingListItemState
                }
            } catch (e: Exception) {
                null
            })!!
        }

        // Stored in the shared query parameters next to the paging and sort values that init sets.
        this.movieDateId?.let {
            urlQueryParameters.set(UrlQueryParameterKey.MovieDateId, it)
        }
    }

    /**
     * Mirrors the keys that onCreate reads; the movie id is written even when null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        this.movieDateId?.let { outState.putInt(MOVIE_DATE_ID, it) }
        this.buddyGroupId?.let { outState.putInt(BUDDY_GROUP_ID, it) }
        outState.putString(CINEAMO_MOVIE_ID, this.cineamoMovieId)
        this.movieDateRatingListItemData?.let {
            outState.putSerializable(MOVIE_DATE_RATING_LIST_ITEM_DATA, it)
        }
        this.movieDateRatingListItemState?.let {
            outState.putSerializable(MOVIE_DATE_RATING_LIST_ITEM_STATE, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header is composed before the rating card is wired.
        updateMovieDateRatingView()

        // Without the card in the layout or a movie id, no movie or rating is fetched and no card
        // callbacks are set.
        meRatingContainer?.let { meRatingContainer ->
            cineamoMovieId?.let { cineamoMovieId ->
                CoroutineScope(Dispatchers.IO).launch {
                    applicationController.apiMovieRepository.getById(
                        cineamoMovieId,
                        ApiResultHandler.createSingle({
                            movie = it
                        }, { _, _ -> })
                    )

                    applicationController.apiMovieRatingRepository.getMovieRatingMe(
                        cineamoMovieId,
                        ApiResultHandler.createSingle({
                            setMovieRatingMe(it)
                        }, { _, _ -> })
                    )
                }
            }

            // Tapping a rating opens the create or edit sheet; the sheet is hosted by the child
            // fragment manager of the activity's current fragment.
            meRatingContainer.onMovieRatingSubmit = { movieRating ->
                stackActivity.apply activity@{
                    currentFragment?.apply {
                        childFragmentManager?.apply {
                            // With an existing rating this is the same object as the stored one,
                            // so the rating set below changes the stored rating in place before
                            // the sheet saves anything; otherwise a fresh DTO is used.
                            val movieRatingMe = this@MovieDateRatingListFragment.movieRatingMe
                                ?: MovieRatingDto()

                            // The rating is only overwritten when it differs: stored 4 and tap 4
                            // leaves it, tap 3 sets it to 3.
                            movieRating?.let {
                                if (it != this@MovieDateRatingListFragment.movieRatingMe?.rating) {
                                    movieRatingMe.rating = it
                                }
                            }

                            movie?.run {
                                val createMovieRatingBottomSheet =
                                    CreateMovieRatingBottomSheet(
                                        this@activity, this, movieRatingMe
                                    )

                                // Create and update run the same steps and differ only in the
                                // request type, which chooses how reloadMovieDateRating counts
                                // votes.
                                createMovieRatingBottomSheet
                                    .onMovieRatingCreated = {
                                        this@MovieDateRatingListFragment.setMovieRatingMe(it)
                                        this@MovieDateRatingListFragment.reloadMovieDateRating(
                                            RatingRequestType.CREATE)
                                        this@MovieDateRatingListFragment.reload()
                                    }

                                createMovieRatingBottomSheet
                                    .onMovieRatingUpdated = {
                                        this@MovieDateRatingListFragment.setMovieRatingMe(it)
                                        this@MovieDateRatingListFragment.reloadMovieDateRating(
                                            RatingRequestType.UPDATE
                                        )
                                        this@MovieDateRatingListFragment.reload()
                                    }

                                createMovieRatingBottomSheet.show(this@apply)
                            }
                        }
                    }
                }
            }

            // Deleting is offered only when an own rating exists, and asks for confirmation in a
            // popup with a single delete button.
            meRatingContainer.onMovieRatingDelete = {
                stackActivity.apply {
                    movieRatingMe?.let { movieRatingMe ->
                        context?.let { context ->
                            val cinPopup = CINPopup(context)
                            cinPopup.setDescription(
                                getString(
                                    cinPopup.context,
                                    R.string.delete_your_movie_rating_title
                                )
                            )
                            cinPopup
                                .addButton(
                                    getString(
                                        cinPopup.context,
                                        R.string.label_delete
                                    )
                                ) {
                                    // Runs on the activity's main scope; on success the rating is
                                    // cleared before the header and list are reloaded, so the
                                    // adapter flips back to the unrated state.
                                    mainScope.launch {
                                        applicationController.apiMovieRatingRepository
                                            .delete(
                                                movieRatingMe,
                                                ApiResultHandler.createSuccess({
                                                    this@MovieDateRatingListFragment.setMovieRatingMe(
                                                        null
                                                    )
                                                    this@MovieDateRatingListFragment.reloadMovieDateRating(
                                                        RatingRequestType.DELETE
                                                    )
                                                    this@MovieDateRatingListFragment.reload()
                                                }, { _, _ -> })
                                            )
                                    }
                                }
                            cinPopup.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the header state after a rating change: first the average for this movie date,
     * then the total rating count from the date's ratings.
     */
    internal fun reloadMovieDateRating(ratingRequestType: RatingRequestType) {
        movieDateId?.let { movieDateId ->
            CoroutineScope(Dispatchers.IO).launch {
                applicationController.apiAnalyticsRepository.getMovieRatingsAverage(
                    UrlQueryParameters(
                        listOf(
                            UrlQueryParameter(
                                UrlQueryParameterKey.MovieDateId,
                                movieDateId
                            )
                        )
                    ),
                    ApiResultHandler.createSingle({
                        movieDateRatingListItemState?.cineamoRating = it.average
                    }, { _, _ -> })
                )

                applicationController.apiMovieDateRepository.getRatings(
                    movieDateId,
                    null,
                    ApiResultHandler.createPagination({
                        // A missing total counts as 0.
                        val ratingsCount = it._total_items ?: 0
                        movieDateRatingListItemState?.apply {
                            // CREATE and UPDATE store one less than the total, DELETE stores the
                            // total: 5 ratings after a create give 4, and 5 after a delete give 5.
                            when (ratingRequestType) {
                                RatingRequestType.CREATE -> votesCount = ratingsCount - 1
                                RatingRequestType.UPDATE -> votesCount = ratingsCount - 1
                                RatingRequestType.DELETE -> votesCount = ratingsCount
                            }
                        }
                    }, { _, _ -> })
                )
            }
        }

    }

    /**
     * Needs both header objects and the view; the composition is disposed when the view tree's
     * lifecycle is destroyed.
     */
    private fun updateMovieDateRatingView() {
        movieDateRatingListItemData?.let { data ->
            movieDateRatingListItemState?.let { state ->
                movieDateRatingView?.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // The copy keeps the first four components of the data and passes false as
                        // the fifth.
                        MovieDateRatingListItem(
                            data = data.copy(
                                data.component1(),
                                data.component2(),
                                data.component3(),
                                data.component4(),
                                false
                            ),
                            state = state
                        )
                    }
                }
            }
        }
    }

    private val meRatingContainer: RateMovieCard?
        get() {
            return _binding?.rateMovieCard
        }

    /**
     * Requests start at page 1, sorted by creation time, newest first.
     */
    override fun init() {
        urlQueryParameters.set(UrlQueryParameterKey.Page, 1)
        urlQueryParameters.set(
            UrlQueryParameterKey.Sort,
            UrlQueryParameterValue.CreatedDatetime
        )
        urlQueryParameters.set(
            UrlQueryParameterKey.Order,
            UrlQueryParameterValue.Descending
        )
    }

    /**
     * Nothing is rebuilt on reattach.
     */
    override fun initReAttach() {}

    /**
     * The unrated flag is read once here; later changes reach the adapter only through
     * updateRatingViews.
     */
    override fun initAdapter(list: ArrayList<UserDto>): AbstractRecycleAdapter<*, UserDto, *> {
        return MovieDateRatingListAdapter(
            stackActivity,
            cineamoMovieId,
            movieRatingMe == null,
            list
        )
    }

    /**
     * Because getInt fills in 0, this guard only stops loading when onCreate found no bundle at
     * all; loadMore uses the same guard.
     */
    override fun initData() {
        if (movieDateId == null) {
            return
        }

        processPageLoad(this.repository, false)
    }

    override fun loadMore() {
        if (movieDateId == null) {
            return
        }

        processPageLoad(this.repository, false)
    }

    /**
     * Pushes the own rating to the card and the unrated flag to the adapter; the safe cast skips
     * the adapter when none exists yet.
     */
    private fun updateRatingViews() {
        meRatingContainer?.apply {
            this.movieRatingMe = this@MovieDateRatingListFragment.movieRatingMe
        }

        (dataAdapter as? MovieDateRatingListAdapter)?.updateItems(movieRatingMe == null)
    }

    /**
     * Re-syncs the rating views when a fragment above this one is popped.
     */
    override fun onPopFragment() {
        super.onPopFragment()
        updateRatingViews()
    }

    /**
     * The same id serves as the fragment id and the analytics screen name.
     */
    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMovieDateRatingListBinding {
        return FragmentMovieDateRatingListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    /**
     * Selects the vote count formula in reloadMovieDateRating.
     */
    enum class RatingRequestType {
        CREATE, UPDATE, DELETE
    }

    companion object {
        const val FRAGMENT_ID: String = "movie_date_ratings"

        const val MOVIE_DATE_RATING_LIST_ITEM_DATA: String = "movie_date_rating_list_item_data"
        const val MOVIE_DATE_RATING_LIST_ITEM_STATE: String = "movie_date_rating_list_item_state"

        const val MOVIE_DATE_ID: String = "movie_date_id"
        const val BUDDY_GROUP_ID: String = "buddy_group_id"
        const val CINEAMO_MOVIE_ID: String = "cineamo_movie_id"

        /**
         * All five values are required; the two Serializable parameters must be
         * MovieDateRatingListItemData and MovieDateRatingListItemState, or onCreate throws when it
         * reads them back.
         */
        @JvmStatic
        @Suppress("@Parcel")
        fun newInstance(
            movieDateId: Int,
            buddyGroupId: Int,
            cineamoMovieId: String,
            movieDateRatingListItemData: Serializable,
            movieDateRatingListItemState: Serializable
        ): MovieDateRatingListFragment {
            val args: Bundle = Bundle()

            args.putInt(MOVIE_DATE_ID, movieDateId)
            args.putInt(BUDDY_GROUP_ID, buddyGroupId)
            args.putString(CINEAMO_MOVIE_ID, cineamoMovieId)
            args.putSerializable(
                MOVIE_DATE_RATING_LIST_ITEM_DATA,
                movieDateRatingListItemData
            )
            args.putSerializable(
                MOVIE_DATE_RATING_LIST_ITEM_STATE,
                movieDateRatingListItemState
            )

            val fragment = MovieDateRatingListFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
