/*
 * Shows one buddy group's movie dates with their polls as a paged list that can be refreshed by
 * swiping. The list is loaded from the movie-dates-with-polls repository, filtered to that group
 * and sorted by creation time, newest first. The group id comes from the arguments that
 * newInstance sets, and onCreate reads it before the query parameters are built. The adapter calls
 * back through UpdateMovieDateInterface to edit, publish or delete a draft, or to declare a
 * winning option. Each action opens a bottom sheet or popup, or sends an API request, and reloads
 * the list once it completes.
 */
package org.renverel.cineamo.view.buddyGroup.upNext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.CreateMovieDateBottomSheet
import org.renverel.cineamo.custom.view.buttons.BottomButton
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.cinPopup.CINPopupButton
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentBuddyGroupUpNextListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.custom.MovieDateWithPolls
import org.renverel.cineamoMp.api.custom.MovieDatesWithPollsList
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

class BuddyGroupUpNextListFragment :
    AbstractApiListContentFragment<FragmentBuddyGroupUpNextListBinding, MovieDatesWithPollsList, MovieDateWithPolls, MovieDateWithPolls>(),
    UpdateMovieDateInterface {

    /**
     * Stays null when the fragment has no arguments; it is the group filter for the list and the
     * group for newly created movie dates.
     */
    var buddyGroupId: Int? = null
        private set

    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.swipeContainer

    private val noMovieDates: EmptyListPlaceholderBinding?
        get() = _binding?.noMovieDates

    private val createMovieDateButton: BottomButton?
        get() = _binding?.createMovieDateButton

    override fun getFragmentId() = FRAGMENT_ID
    override fun getScreenName() = FRAGMENT_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        // This flag and the query parameters below are all set before super.onCreate, so they are
        // already in place when the base class's onCreate runs.
        enableNestedAutoRefresh = true

        arguments?.let {
            buddyGroupId = it.getIntOrNull(BUDDY_GROUP_ID)
        }

        urlQueryParameters.set(UrlQueryParameterKey.BuddyGroupIds, buddyGroupId)
        urlQueryParameters.set(UrlQueryParameterKey.Sort, UrlQueryParameterValue.CreatedDatetime)
        urlQueryParameters.set(UrlQueryParameterKey.Order, UrlQueryParameterValue.Descending)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createMovieDateButton?.setOnClickListener {
            // Unlike onEditMovieDateDraft, no movie date id is passed here; the callback reloads
            // the list after the sheet finishes.
            CreateMovieDateBottomSheet(this.stackActivity, buddyGroupId) {
                this@BuddyGroupUpNextListFragment.reload()
            }.show(this.childFragmentManager)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        FragmentBuddyGroupUpNextListBinding.inflate(inflater, container, attachToParent)

    override fun getSwipeContainer() = swipeContainerView

    override fun getItemModelClass() = MovieDateWithPolls::class.java

    /**
     * Yields null when the response has no _embedded section.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<MovieDatesWithPollsList>): List<MovieDateWithPolls>? {
        return content._embedded?.movieDatesWithPolls
    }

    override fun onContentAdd(content: List<MovieDateWithPolls>) {
        super.onContentAdd(content)

        // Runs on every added page, so the placeholder follows the content that was just added.
        this.checkEmptyListPlaceholder(
            content = content,
            placeholderMainView = this.noMovieDates,
            placeholderImageResId = R.drawable.im_empty_polls,
            placeholderTitle = this.getString(R.string.no_polls_title),
            placeholderDescription = this.getString(R.string.no_polls_description)
        )
    }

    /**
     * Row taps do nothing; all item actions arrive through the UpdateMovieDateInterface methods.
     */
    override fun onListItemClick(list: RecyclerView?, view: View?, model: MovieDateWithPolls, position: Int) {
    }

    override fun init() {
        // Resets paging to the first page.
        this.urlQueryParameters.set(UrlQueryParameterKey.Page, 1)
    }

    override fun initAdapter(list: ArrayList<MovieDateWithPolls>): AbstractRecycleAdapter<*, MovieDateWithPolls, *> {
        return BuddyGroupUpNextListAdapter(this, list, this)
    }

    override fun initData() {
        // This is the same call as loadMore; which page is fetched depends on the Page parameter
        // in urlQueryParameters.
        this.processPageLoad(this.applicationController.apiMovieDatesWithPollsRepository, false)
    }

    override fun initReAttach() {
    }

    override fun loadMore() {
        this.processPageLoad(this.applicationController.apiMovieDatesWithPollsRepository, false)
    }

    /**
     * Returns silently if the draft lacks a movie date or a buddy group id; it uses the movie
     * date's own group id rather than the fragment's buddyGroupId.
     */
    override fun onEditMovieDateDraft(model: MovieDateWithPolls) {
        val movieDate = model.movieDate ?: return
        val movieDateBuddyGroupId = movieDate.buddyGroupId ?: return

        CreateMovieDateBottomSheet(this.stackActivity, movieDateBuddyGroupId, movieDate.id) {
            this@BuddyGroupUpNextListFragment.reload()
        }.show(this.childFragmentManager)
    }

    override fun onPublishMovieDateDraft(model: MovieDateWithPolls) {
        val movieDateId = model.movieDate?.id ?: return

        // The publish request runs on the IO dispatcher. The list reloads only when the result
        // holds a movie date and no error; failures go to the delegate from createFailureDelegate.
        CoroutineScope(Dispatchers.IO).launch {
            this@BuddyGroupUpNextListFragment.applicationController.apiMovieDateRepository.publish(
                movieDateId, ApiResultHandler.createForm({ movieDate, error ->
                    if (movieDate != null && error == null) {
                        this@BuddyGroupUpNextListFragment.reload()
                    }
                }, this@BuddyGroupUpNextListFragment.createFailureDelegate(this@BuddyGroupUpNextListFragment))
            )
        }
    }

    override fun onDeclareWinner(model: MovieDateOptionWithVotes) {
        // Does nothing if the option has no id.
        val movieDateOptionId = model.movieDateOption?.id ?: return

        CoroutineScope(Dispatchers.IO).launch {
            // Sends the option id to select; as with publish, the list reloads only when an option
            // comes back with no error.
            this@BuddyGroupUpNextListFragment.applicationController.apiMovieDateOptionRepository.select(
                movieDateOptionId,
                ApiResultHandler.createForm({ selectedOption, error ->
                    if (selectedOption != null && error == null) {
                        this@BuddyGroupUpNextListFragment.reload()
                    }
                }, this@BuddyGroupUpNextListFragment.createFailureDelegate(this@BuddyGroupUpNextListFragment))
            )
        }
    }

    override fun onDeleteMovieDateDraft(model: MovieDateWithPolls) {
        val movieDate = model.movieDate ?: return

        context?.let {
            // The close button is hidden, so the popup can be left only through one of its two
            // buttons.
            CINPopup(it).apply {
                showCloseButton = false
                // The movie date's name is filled into the alert text.
                setDescription(getString(R.string.delete_poll_alert_title, movieDate.name))
                addButton(
                    title = getString(R.string.yes),
                    type = CINPopupButton.ButtonStyle.Cancel,
                    onClick = {
                        CoroutineScope(Dispatchers.IO).launch {
                            // The whole movie date object is passed to delete; the success
                            // callback reloads the list, and failures go to the shared failure
                            // delegate.
                            this@BuddyGroupUpNextListFragment.applicationController.apiMovieDateRepository.delete(
                                content = movieDate,
                                apiResultHandler = ApiResultHandler.createSuccess({
                                    this@BuddyGroupUpNextListFragment.reload()
                                }, this@BuddyGroupUpNextListFragment.createFailureDelegate(this@BuddyGroupUpNextListFragment))
                            )
                        }
                    }
                )
                // Cancel has an empty action, so nothing is requested.
                addButton(getString(R.string.button_cancel)) {}
            }.show()
        }
    }

    companion object {
        const val FRAGMENT_ID = "buddy_group_up_next_list"
        const val BUDDY_GROUP_ID = "buddy_group_id"

        /**
         * Stores the group id under BUDDY_GROUP_ID, the key that onCreate reads back into
         * buddyGroupId.
         */
        @JvmStatic
        fun newInstance(buddyGroupId: Int): BuddyGroupUpNextListFragment {
            return BuddyGroupUpNextListFragment().apply {
                val args = Bundle()
                args.putInt(BUDDY_GROUP_ID, buddyGroupId)
                this.arguments = args
            }
        }
    }
}
