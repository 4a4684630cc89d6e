/*
 * Shows a paged list of a buddy group's movie dates in the decided state, newest created first,
 * and opens a rating screen for a tapped entry. onCreate reads the group id that newInstance
 * stored in the arguments and fills the shared urlQueryParameters map before the base class's
 * onCreate runs, and init then sets the page to 1. The first load and every later load go through
 * processPageLoad with the same movie-dates-with-polls repository, and each added batch is checked
 * against the empty-list placeholder.
 */
package org.renverel.cineamo.view.buddyGroup.lastVisits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentBuddyGroupLastVisitsListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.custom.MovieDateWithPolls
import org.renverel.cineamoMp.api.custom.MovieDatesWithPollsList
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.constants.MovieDateConstants

class BuddyGroupLastVisitsFragment :
    AbstractApiListContentFragment<FragmentBuddyGroupLastVisitsListBinding, MovieDatesWithPollsList, MovieDateWithPolls, MovieDateWithPolls>() {
    /**
     * Read through _binding on each access, so this and noMovieDates are null whenever no view
     * binding is held.
     */
    private val swipeContainerView: SwipeRefreshLayout? get() = _binding?.swipeContainer
    override fun getSwipeContainer(): SwipeRefreshLayout? = swipeContainerView
    private val noMovieDates: EmptyListPlaceholderBinding? get() = _binding?.noMovieDates

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) = FragmentBuddyGroupLastVisitsListBinding.inflate(inflater, container, attachToParent)

    override fun getItemModelClass() = MovieDateWithPolls::class.java

    /**
     * Takes the page's items from the HAL _embedded block; a response without _embedded yields
     * null, not an empty list.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<MovieDatesWithPollsList>) =
        content._embedded?.movieDatesWithPolls

    /**
     * Runs after the base class has taken the batch, then passes the same batch to
     * checkEmptyListPlaceholder with the no-visits image, title and description.
     */
    override fun onContentAdd(content: List<MovieDateWithPolls>) {
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content = content,
            placeholderMainView = noMovieDates,
            placeholderImageResId = R.drawable.im_empty_list,
            placeholderTitle = getString(R.string.no_visits_title),
            placeholderDescription = getString(R.string.no_visits_description)
        )
    }

    override fun initReAttach() {
    }

    private var buddyGroupId: Int? = null

    /**
     * Starts paging at page 1; the other query parameters were already set in onCreate.
     */
    override fun init() {
        urlQueryParameters[UrlQueryParameterKey.Page] = 1
    }

    override fun initAdapter(list: ArrayList<MovieDateWithPolls>) =
        BuddyGroupLastVisitsAdapter(this, list)

    override fun initData() {
        processPageLoad(
            controller = applicationController.apiMovieDatesWithPollsRepository, withLoadingOverlay = false
        )
    }

    /**
     * Makes the same call as initData; which page is fetched depends on the page value held in
     * urlQueryParameters, since nothing is passed here.
     */
    override fun loadMore() {
        processPageLoad(
            controller = applicationController.apiMovieDatesWithPollsRepository, withLoadingOverlay = false
        )
    }

    /**
     * Opens the ratings screen only when the whole chain resolves: the movie date exists and has a
     * selected option id, one of the options with votes has that id, the group id is set and the
     * chosen showing has a cineamo movie id. If any link is missing, the tap does nothing. For
     * example, selectedOptionId 7 with options of ids 3 and 5 finds no match and returns.
     */
    override fun onListItemClick(
        l: RecyclerView?, v: View?, model: MovieDateWithPolls, position: Int
    ) {
        val movieDate = model.movieDate ?: return
        val optionIdOfSelectedPollResult = movieDate.selectedOptionId ?: return
        val selectedPollResult =
            model.movieDateOptionsWithVotes.firstOrNull { it.movieDateOption?.id == optionIdOfSelectedPollResult }
                ?: return
        val buddyGroupId = buddyGroupId ?: return
        val selectedCineamoMovieId =
            selectedPollResult.showing?.cineamoMovieId ?: return
        (requireAdapter() as BuddyGroupLastVisitsAdapter)
            .getItemViewModelByPosition(position)?.let { movieDateRatingListItemViewModel ->
                val intent = FragmentIntent("movie_date_ratings")
                intent.setParameter("movie_date_id", movieDate.id)
                intent.setParameter(BUDDY_GROUP_ID, buddyGroupId)
                intent.setParameter("cineamo_movie_id", selectedCineamoMovieId)
                intent.setParameter(
                    "movie_date_rating_list_item_data",
                    movieDateRatingListItemViewModel.data
                )
                intent.setParameter(
                    "movie_date_rating_list_item_state",
                    movieDateRatingListItemViewModel.state
                )
                stackActivity.openFragment(intent)
            }
    }

    companion object {
        const val FRAGMENT_ID = "buddy_group_last_visits"
        const val BUDDY_GROUP_ID = "buddy_group_id"

        /**
         * Stores the group id in the arguments Bundle, where onCreate reads it back under the same
         * BUDDY_GROUP_ID key.
         */
        @JvmStatic
        fun newInstance(buddyGroupId: Int): BuddyGroupLastVisitsFragment {
            val fragment = BuddyGroupLastVisitsFragment()
            val args = Bundle()
            args.putInt(BUDDY_GROUP_ID, buddyGroupId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A missing argument leaves buddyGroupId null, and that null is still written as the
     * BuddyGroupIds parameter. All four parameters are set before super.onCreate, so they are in
     * place while the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableNestedAutoRefresh = true
        arguments?.apply {
            buddyGroupId = getIntOrNull(BUDDY_GROUP_ID)
        }
        urlQueryParameters[UrlQueryParameterKey.BuddyGroupIds] = buddyGroupId
        urlQueryParameters[UrlQueryParameterKey.States] = MovieDateConstants.MovieDateStateEnum.DECIDED
        urlQueryParameters[UrlQueryParameterKey.Sort] = UrlQueryParameterValue.CreatedDatetime
        urlQueryParameters[UrlQueryParameterKey.Order] = UrlQueryParameterValue.Descending
        super.onCreate(savedInstanceState)
    }
}
