/*
 * Shows the signed-in user's movie lists as a paged, refreshable list whose rows can be swiped to
 * delete, tapped to open a detail screen, and sorted by name. onCreate adds the user id to the
 * query parameters. initData and loadMore then request pages from the user movie list repository,
 * but only while a user is set, and embeddedListItemsAccessor takes each page's items out of its
 * HAL response. Coming back from a detail screen, creating a list in the bottom sheet, and
 * choosing a sort option each call reload. delete makes its API call on the IO dispatcher and
 * returns to the UI thread to report the result.
 */
package org.renverel.cineamo.view.userMovieList

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.createUserMovieList.CreateUserMovieListBottomSheet
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.FragmentUserMovieListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.view.SwipeController
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomButtonInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.userMovieList.adapter.UserMovieListAdapter
import org.renverel.cineamo.view.userMovieList.adapter.UserMovieListSwipeControllerActions
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListInputDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

/**
 * A fragment representing a list of UserMovieLists.
 */
class UserMovieListFragment :
    AbstractApiListContentFragment<FragmentUserMovieListBinding, UserMovieListList, UserMovieListDto, UserMovieListInputDto>(),
    BottomNavigationHiddenInterface,
    ActionBarTextInterface,
    CheckUserInterface,
    MenuHiddenInterface,
    BottomButtonInterface {
    /**
     * Kept so the previous swipe helper can be detached before a new one is attached; it stays
     * null when no context is available.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag already holds while the base class's onCreate
        // runs.
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)

        // With no signed-in user this stores a null id; initData and loadMore still check
        // isUserSet before requesting any page.
        urlQueryParameters[UrlQueryParameterKey.UserId] =
            applicationController.dataService.user?.id
    }

    override fun getItemModelClass(): Class<UserMovieListDto> {
        return UserMovieListDto::class.java
    }

    /**
     * Returns null when a page has no _embedded section.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<UserMovieListList>): List<UserMovieListDto>? {
        return content._embedded?.userMovieLists
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both sort items set the sort by name and its order, then reload the list; any other item
        // returns false so other handlers can take it.
        if (item.itemId == R.id.sortbyname_asc || item.itemId == R.id.sortbyname_desc) {
            urlQueryParameters[UrlQueryParameterKey.Sort] = UrlQueryParameterValue.Name
            // Example: choosing sortbyname_desc stores Name under Sort and Descending under Order,
            // and reload then runs with both values in the query.
            urlQueryParameters[UrlQueryParameterKey.Order] =
                if (item.itemId == R.id.sortbyname_asc) UrlQueryParameterValue.Ascending else UrlQueryParameterValue.Descending
            reload()
            return true
        }
        return false
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    override fun onContentAdd(content: List<UserMovieListDto>) {
        super.onContentAdd(content)
        // Runs after each added page and passes only that page's items, along with the empty-list
        // view and the saved-for-later image and text.
        checkEmptyListPlaceholder(
            content,
            _binding?.noUserMovie,
            R.drawable.im_empty_saved_for_later,
            placeholderDescription = getString(
                R.string.saved_for_later_list_no_movies
            )
        )
    }

    private fun setupRecyclerView() {
        // Only a UserMovieListAdapter gets swipe handling. If the cast fails, this returns before
        // the existing helper is touched.
        val adapter = (dataAdapter as? UserMovieListAdapter) ?: return

        // Detaching the old helper first means a re-attached view never carries two swipe handlers
        // on the same RecyclerView.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        context?.also { context ->
            itemTouchHelper = ItemTouchHelper(
                SwipeController(
                    context,
                    adapter,
                    UserMovieListSwipeControllerActions(adapter, this),
                    SwipeController.SwipeAction.DELETE
                )
            )
        }
        // If context was null, itemTouchHelper is null here, so nothing is attached and the rows
        // cannot be swiped.
        itemTouchHelper?.attachToRecyclerView(listView)
    }

    override fun initReAttach() {
        // Re-attaching builds a new swipe helper against the current listView and adapter.
        setupRecyclerView()
    }

    override fun initAdapter(list: ArrayList<UserMovieListDto>): AbstractRecycleAdapter<*, UserMovieListDto, *> {
        return UserMovieListAdapter(context, applicationController, list)
    }

    override fun initData() {
        setupRecyclerView()
        // Without a signed-in user no page is requested. The swipe helper is still set up above.
        if (applicationController.dataService.isUserSet()) {
            processPageLoad(applicationController.apiUserMovieListRepository, false)
        }
    }

    override fun loadMore() {
        if (applicationController.dataService.isUserSet()) {
            processPageLoad(applicationController.apiUserMovieListRepository, false)
        }
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: UserMovieListDto, position: Int) {
        // The detail screen receives the list's id and its name, which it uses as the screen
        // title.
        val intent = FragmentIntent("user_movie_list_detail")
        intent.setParameter("user_movie_list_id", model.id)
        intent.setParameter(
            "user_movie_list_screen_title",
            model.name
        )
        // The list's screen closes after deleting the list; its result reloads this list.
        openFragmentWithResult(intent, 0, this)
    }

    override fun onFragmentResult(requestId: Int, resultIntent: ResultIntent?) {
        // Every result reloads the list, whatever the request id is and even when resultIntent is
        // null.
        reload()
    }

    /**
     * Shows the loading overlay, sends a delete request for the list's id and handles the outcome
     * on the UI thread. successCallback is called only when the API reports success; failures go
     * to processError with their message and code.
     */
    fun delete(model: UserMovieListDto, successCallback: () -> Unit) {
        showLoadingOverlay()

        // Only the id is copied into a new DTO, so the request carries none of the row's other
        // fields.
        val input = UserMovieListDto()
        input.id = model.id

        // The network call runs on the IO dispatcher. The success handler switches back through
        // runOnUiThread before it touches the overlay or any views.
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiUserMovieListRepository.delete(
                input,
                ApiResultHandler.createSuccess({ success: Boolean ->
                    runOnUiThread {
                        hideLoadingOverlay()
                        // When success is false the overlay is still hidden, but no notification
                        // is shown and successCallback is not called.
                        if (success) {
                            // If the fragment has lost its context by this point, the notification
                            // is skipped but successCallback still runs.
                            context?.also { context ->
                                Notification.create(
                                    context,
                                    R.drawable.ic_bookmark_24pt,
                                    getString(R.string.movie_lists),
                                    getString(R.string.movie_list_deleted)
                                )
                                    .show()
                            }
                            successCallback()
                        }
                    }
                },
                    { message: String, code: Int -> processError(message, code) })
            )
        }
    }

    override fun getActionBarText(): String {
        return getString(R.string.movie_lists)
    }

    /**
     * Nothing is set up here; this fragment requests its pages in initData and loadMore.
     */
    override fun init() {}
    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        // The screen name is the fixed id "userMovieList".
        return getFragmentId()
    }

    override fun bottomButtonText(): String {
        return getString(R.string.create_new_movie_list)
    }

    override fun bottomButtonIcon(): Drawable? {
        return null
    }

    override fun onBottomButtonClick() {
        // Each time the sheet invokes its callback, the list reloads.
        val sheet = CreateUserMovieListBottomSheet(stackActivity) {
            reload()
        }
        sheet.show(childFragmentManager)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentUserMovieListBinding {
        return FragmentUserMovieListBinding.inflate(inflater, container, attachToParent)
    }

    companion object {
        const val FRAGMENT_ID = "userMovieList"

        @JvmStatic
        fun newInstance(): UserMovieListFragment {
            // The arguments bundle is empty but is still set, so the new fragment's arguments are
            // never null.
            val args = Bundle()
            val fragment = UserMovieListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
