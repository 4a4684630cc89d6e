/*
 * Shows the items of one user movie list in a paged, pull-to-refresh recycler list. From this
 * screen the user can swipe an item away to remove it, tap an item to open its movie, rename or
 * delete the whole list, and add movies through a bottom sheet. The list id and title arrive
 * through the fragment arguments, and onCreate copies the id into the base class's
 * urlQueryParameters before any page load runs. initData and loadMore load pages from the item
 * repository only while a user is set. Deletes run on the IO dispatcher and switch back with
 * runOnUiThread to hide the loading overlay, notify the user and continue.
 */
package org.renverel.cineamo.view.userMovieList

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToListWithSearch.AddMovieToListWithSearchBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.createUserMovieList.CreateUserMovieListBottomSheet
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.cinPopup.CINPopupButton
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.FragmentUserMovieListDetailBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.view.SwipeController
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomButtonInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.CinemaPickerHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.userMovieList.adapter.UserMovieListItemAdapter
import org.renverel.cineamo.view.userMovieList.adapter.UserMovieListItemSwipeControllerActions
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemInputDto
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.getCurrentLocale

/**
 * The implemented interfaces are answered by the overrides below, which supply the options menu
 * resource, the action bar text and the bottom button's text, icon and click action.
 */
class UserMovieListDetailFragment :
    AbstractApiListContentFragment<FragmentUserMovieListDetailBinding, UserMovieListItemList, UserMovieListItemDto, UserMovieListItemInputDto>(),
    BottomNavigationHiddenInterface,
    BottomButtonInterface,
    ActionBarTextInterface,
    CheckUserInterface,
    MenuHiddenInterface,
    CinemaPickerHiddenInterface,
    OptionsMenuInterface {
    companion object {
        const val FRAGMENT_ID = "user_movie_list_detail"
        const val USER_MOVIE_LIST_ID = "user_movie_list_id"
        const val USER_MOVIE_LIST_SCREEN_TITLE = "user_movie_list_screen_title"

        /**
         * A null title is stored as a null string, so getActionBarText falls back to the default
         * list name. For example, newInstance(5) yields arguments holding id 5 and no title.
         */
        @JvmStatic
        fun newInstance(
            userMovieListId: Int,
            userMovieListScreenTitle: String? = null,
        ) = UserMovieListDetailFragment().apply {
            arguments = Bundle().apply {
                putInt(USER_MOVIE_LIST_ID, userMovieListId)
                putString(USER_MOVIE_LIST_SCREEN_TITLE, userMovieListScreenTitle)
            }
        }
    }

    /**
     * Kept so setupRecyclerView can detach the previous helper before attaching a new one. Without
     * that, re-attaching would stack a second swipe handler on the same RecyclerView.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Stays null when the arguments hold no id. In that case the bottom button and the popup's
     * delete button both return without doing anything.
     */
    private var userMovieListId: Int? = null
    private var userMovieListScreenTitle: String? = null

    override fun getMenuResourceId(): Int = R.menu.options_menu_user_movie_list_detail

    override fun init() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag already holds when the base class's own onCreate
        // runs.
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
        arguments?.let {
            // -1 is the default for a missing key, so a stored id of -1 is treated the same as no
            // id at all.
            val userMovieListId = it.getInt(USER_MOVIE_LIST_ID, -1)
            if (userMovieListId != -1) {
                this.userMovieListId = userMovieListId
                urlQueryParameters.set(UrlQueryParameterKey.UserMovieListId, this.userMovieListId)
            }
            userMovieListScreenTitle = it.getString(USER_MOVIE_LIST_SCREEN_TITLE)
        }
    }

    /**
     * Edit opens the rename sheet and delete opens the confirmation popup. Both consume the event,
     * and any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> {
                movieListOptions()

                return true
            }
            R.id.delete -> {
                deleteMovieList()

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentUserMovieListDetailBinding =
        FragmentUserMovieListDetailBinding.inflate(inflater, container, attachToParent)

    override fun getItemModelClass(): Class<UserMovieListItemDto> = UserMovieListItemDto::class.java

    override fun initAdapter(list: ArrayList<UserMovieListItemDto>): AbstractRecycleAdapter<*, UserMovieListItemDto, *> =
        UserMovieListItemAdapter(
            context,
            list,
        )

    override fun getSwipeContainer(): SwipeRefreshLayout? = _binding?.swipeContainer

    override fun embeddedListItemsAccessor(content: HalResponse<UserMovieListItemList>): List<UserMovieListItemDto>? {
        // A null _embedded gives null.
        val list = content.`_embedded`
        return list?.userMovieListItems
    }

    /**
     * After the base class handles the content, the empty-list placeholder is updated with the
     * saved-for-later image and text.
     */
    override fun onContentAdd(content: List<UserMovieListItemDto>) {
        super.onContentAdd(content)
        this.checkEmptyListPlaceholder(
            content,
            _binding?.noUserMovie,
            R.drawable.im_empty_saved_for_later,
            placeholderDescription = getString(R.string.saved_for_later_list_no_movies),
        )
    }

    /**
     * When the view is re-attached, only the swipe handler is rebuilt against the current
     * listView, and no page is loaded.
     */
    override fun initReAttach() {
        setupRecyclerView()
    }

    override fun initData() {
        setupRecyclerView()

        // Without a set user, no page is requested and the list stays empty.
        if (applicationController.dataService.isUserSet()) {
            processPageLoad(applicationController.apiUserMovieListItemRepository, false)
        }
    }

    // Replaces any previous swipe handler with a swipe-to-delete handler on the list
    private fun setupRecyclerView() {
        // A local copy lets the `is` check smart-cast, which a mutable property would not allow.
        val dataAdapter = dataAdapter

        if (dataAdapter is UserMovieListItemAdapter) {
            val itemTouchHelper = this.itemTouchHelper
            if (itemTouchHelper != null) {
                // Passing null detaches the old helper from its RecyclerView before the field is
                // cleared.
                itemTouchHelper.attachToRecyclerView(null)
                this.itemTouchHelper = null
            }

            // With no context, the field stays null, so the safe call below attaches nothing and
            // swiping is off.
            if (context != null) {
                this.itemTouchHelper = ItemTouchHelper(
                    SwipeController(
                        context!!,
                        dataAdapter,
                        UserMovieListItemSwipeControllerActions(dataAdapter, this),
                        SwipeController.SwipeAction.DELETE,
                    ),
                )
            }

            this.itemTouchHelper?.attachToRecyclerView(listView)
        }
    }

    /**
     * Uses the same user guard and arguments as initData, so paging also stops while no user is
     * set.
     */
    override fun loadMore() {
        if (applicationController.dataService.isUserSet()) {
            processPageLoad(applicationController.apiUserMovieListItemRepository, false)
        }
    }

    override fun onListItemClick(
        l: RecyclerView?,
        v: View?,
        model: UserMovieListItemDto,
        position: Int,
    ) {
        // Navigates only when the item has an embedded movie with a non-null cineamo id. Any
        // missing link in that chain makes the tap do nothing.
        model.`_embedded`?.let {
            it.cineamoMovie?.let { movie ->
                val cineamoMovieId = movie.cineamoId

                cineamoMovieId?.let {
                    val intent = FragmentIntent("movie_detail").apply {
                        setParameter("cineamo_movie_id", cineamoMovieId)
                    }

                    openFragment(intent)
                }
            }
        }
    }

    /**
     * Removes one item from the list on the server. If the server reports applied, a notification
     * is shown when the movie's title resolves, and then successCallback runs. If applied is
     * false, only the overlay is hidden, and failures go to processError.
     */
    fun delete(
        model: UserMovieListItemDto,
        successCallback: () -> Unit,
    ) {
        showLoadingOverlay()

        // A fresh DTO carrying only the id is sent, not the full item that was displayed.
        val inputModel = UserMovieListItemDto()
        inputModel.id = model.id

        // The repository call runs off the main thread. Its result handler switches back with
        // runOnUiThread because it touches views and shows notifications.
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiUserMovieListItemRepository.delete(
                inputModel,
                ApiResultHandler.createSuccess({ applied ->
                    runOnUiThread {
                        hideLoadingOverlay()

                        if (applied) {
                            model.`_embedded`?.cineamoMovie?.let {
                                // The title is looked up for the current locale. If the list has
                                // no title, an empty string fills the second placeholder.
                                it.getTitle(Locale.getDefault().getCurrentLocale(), null)?.let { title ->
                                    context?.let {
                                        Notification.create(
                                            it,
                                            R.drawable.ic_bookmark_24pt,
                                            getString(R.string.removed_from_list),
                                            getString(
                                                R.string.movie_removed_from_list, title,
                                                userMovieListScreenTitle ?: ""
                                            )
                                        ).show()
                                    }
                                }
                            }

                            // Runs whenever applied is true, even when no notification could be
                            // shown because the title or context was missing.
                            successCallback()
                        }
                    }
                }, ::processError),
            )
        }
    }

    /**
     * Opens the create/rename sheet for the current list id. Its callback updates both the stored
     * title and the visible action bar, so a later getActionBarText call also returns the new
     * name.
     */
    private fun movieListOptions() {
        val createUserMovieListBottomSheet = CreateUserMovieListBottomSheet(stackActivity, userMovieListId) {
            // The renamed list's name becomes the screen's title.
            userMovieListScreenTitle = it.name
            stackActivity.globalLayoutHandler.setActionBarText(it.name)
        }
        createUserMovieListBottomSheet.show(childFragmentManager)
    }

    /**
     * Falls back to the default list name when no title was passed in or set by a rename.
     */
    override fun getActionBarText(): String = userMovieListScreenTitle ?: getString(R.string.default_movie_list)

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun bottomButtonText(): String = getString(R.string.add_movie_to_list)

    override fun bottomButtonIcon(): Drawable? = null

    /**
     * The elvis return exits before the sheet is built when no list id is known. Passing ::reload
     * lets the sheet refresh this list after movies are added.
     */
    override fun onBottomButtonClick() {
        AddMovieToListWithSearchBottomSheet(
            stackActivity,
            userMovieListId ?: return,
            userMovieListScreenTitle,
            ::reload,
        ).show(childFragmentManager)
    }

    /**
     * Builds a confirmation popup with a delete button and a cancel button. The description names
     * the list only when the title is non-empty.
     */
    private fun deleteMovieList() {
        val popup =
            CINPopup(stackActivity).apply {
                showCloseButton = false
                setDescription(if (!userMovieListScreenTitle.isNullOrEmpty()) {
                    getString(R.string.movie_list_delete_confirmation_description, userMovieListScreenTitle)
                } else {
                    getString(R.string.movie_list_delete_confirmation_description_no_title)
                })
                addButton(
                    getString(R.string.label_delete),
                    CINPopupButton.ButtonStyle.Cancel,
                ) {
                    // Without a list id the delete button sends nothing.
                    val userMovieListId = userMovieListId ?: return@addButton

                    showLoadingOverlay()

                    // As with item deletes, the request DTO carries only the list id.
                    val listModel = UserMovieListDto()
                    listModel.id = userMovieListId

                    mainScope.launch(Dispatchers.IO) {
                        applicationController.apiUserMovieListRepository.delete(
                            listModel,
                            ApiResultHandler.createSuccess({ applied ->
                                runOnUiThread {
                                    hideLoadingOverlay()

                                    // After a successful list delete a notification is shown and
                                    // this fragment closes.
                                    if (applied) {
                                        Notification.create(
                                            this@apply.context,
                                            R.drawable.ic_bookmark_24pt,
                                            getString(R.string.movie_lists),
                                            getString(R.string.movie_list_deleted)
                                        ).show()
                                        finish()
                                    }
                                }
                            }, ::processError),
                        )
                    }
                }
                addButton(
                    getString(R.string.button_cancel),
                ) {
                    // Cancel just dismisses the popup, and nothing is sent.
                    dismiss()
                }
            }

        popup.show()
    }
}
