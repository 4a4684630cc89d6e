/*
 * Shows the signed-in user's favorite cinemas as a list where each row can be swiped away to
 * delete it, with a confirmation step before removal. onCreate limits the request to the user's
 * favorites before the base setup runs. The adapter is filled from local cinemaStorage favorites,
 * while the server's item total only updates the subtitle. A confirmed removal starts the API
 * delete in the background, then right away updates storage, the filter, the slider and the list
 * on the main thread, without waiting for the API result.
 */
package org.renverel.cineamo.view.cinema.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentManageCinemaBinding
import org.renverel.cineamo.databinding.ManageCinemaBottomSheetListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.view.SwipeController
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.cinema.settings.adapter.ManageCinemaSwipeControllerActions
import org.renverel.cineamo.view.cinemaCustomerRelation.adapter.FavoriteCinemaAdapterListener
import org.renverel.cineamo.view.cinemaCustomerRelation.adapter.ManageCinemaAdapter
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.system.deferred.Promise

class ManageCinemaFragment :
    AbstractApiListContentFragment<FragmentManageCinemaBinding, CinemaList, CinemaDto, CinemaDto>(),
    FragmentInterface,
    FavoriteCinemaAdapterListener,
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    ActionBarTextInterface {

    private var addCinemaPromise: Promise? = null
    var currentSelectedCinemaId: Int? = null
    /**
     * Kept so the previous helper can be detached before a new one is attached, which stops two
     * swipe handlers from acting on the same list.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    override val emptyListPlaceholderStyle = EmptyListPlaceholderStyle.Dark

    companion object {
        @JvmStatic
        fun newInstance(): ManageCinemaFragment {
            val args = Bundle()
            val fragment = ManageCinemaFragment()
            fragment.arguments = args
            return fragment
        }

        const val FRAGMENT_ID = "manage_cinema"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parameters are set before super.onCreate so they are already in place when the base
        // class setup runs; with no user, the favorited id is null.
        enableNestedAutoRefresh = true
        val user = applicationController.dataService.user
        urlQueryParameters = UrlQueryParameters(
            listOf(
                UrlQueryParameter(UrlQueryParameterKey.FavoritedUserId, user?.id)
            )
        )
        super.onCreate(savedInstanceState)
    }

    override fun getItemModelClass() = CinemaDto::class.java

    /**
     * Left empty, so the list never grows past the first loaded page.
     */
    override fun loadMore() {
        // DO NOTHING
    }

    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
        // The server total replaces the local count on the label.
        content._total_items?.let {
            updateCinemaCountLabel(it)
        }
        // Yields null when the response has no embedded part.
        return content._embedded?.cinemas
    }

    /**
     * Returning null means the list has no pull-to-refresh container.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return null
    }

    /**
     * A reattached view has a new list and adapter, so the swipe handler is built again for them.
     */
    override fun initReAttach() {
        setupSwipeGesture()
    }

    override fun init() {
        setupSwipeGesture()
    }

    override fun initData() {}

    override fun initAdapter(list: ArrayList<CinemaDto>): AbstractRecycleAdapter<ManageCinemaBottomSheetListItemBinding, CinemaDto, *> {
        // The adapter is filled from local storage, not from the list argument, and gets its own
        // ArrayList copy of that collection.
        val favoriteCinemas = applicationController.cinemaStorage.getFavoriteCinemas()
        updateCinemaCountLabel(favoriteCinemas.size)
        return ManageCinemaAdapter(
            context,
            applicationController,
            ArrayList(favoriteCinemas)
        )
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private val manageCinemaPlaceholder: EmptyListPlaceholderBinding?
        get() = _binding?.manageCinemaPlaceholder

    /**
     * Shows the "oh no" title and the no-favorites message in the placeholder binding, if that
     * binding exists.
     */
    private fun checkEmptyListPlaceholder() {
        checkEmptyListPlaceholder(
            emptyList(),
            manageCinemaPlaceholder,
            null,
            getString(R.string.oh_no),
            getString(R.string.no_cinemas_added_to_favorites_yet)
        )
    }

    private fun setupSwipeGesture() {

        // Swipe to delete
        (dataAdapter as? ManageCinemaAdapter)?.let { dataAdapter ->
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = null
            context?.let {
                itemTouchHelper = ItemTouchHelper(
                    SwipeController(
                        it,
                        dataAdapter,
                        ManageCinemaSwipeControllerActions(dataAdapter, this),
                        SwipeController.SwipeAction.DELETE,
                    )
                )
            }
            itemTouchHelper?.attachToRecyclerView(listView)
        }
    }

    private val titleAndSubtitleView: TitleAndSubtitleView? get() = _binding?.titleAndSubtitleView

    /**
     * A count of 1 picks the singular string; any other count, 0 included, fills the plural
     * string, so 3 gives its text with "3".
     */
    private fun updateCinemaCountLabel(count: Int) {
        if (count == 1) {
            titleAndSubtitleView?.setSubtitle(
                getString(
                    R.string.one_cinema_in_your_list,
                )
            )
        } else {
            titleAndSubtitleView?.setSubtitle(
                getString(
                    R.string.n_cinemas_in_your_list,
                    count.toString()
                )
            )
        }
    }

    /**
     * Tapping a row does nothing; only swiping acts on rows.
     */
    override fun onListItemClick(
        l: RecyclerView?,
        v: View?,
        model: CinemaDto,
        position: Int
    ) {

    }

    fun reloadList() {
        reload()
    }

    /**
     * Public entry point that hands the row position and cinema on to the confirmation flow.
     */
    fun delete(position: Int, model: CinemaDto) {
        removeCinema(position, model)
    }

    override fun removeCinema(position: Int, cinema: CinemaDto) {
        // Nothing is removed until the user presses the confirm button in this popup.
        CINPopup(stackActivity).apply {
            setDescription(String.format(
                getString(R.string.confirm_cinema_remove_description),
                cinema.name
            ))
            addButton(getString(R.string.confirm_cinema_remove)) {
                // With no signed-in user, the confirm button has no effect.
                applicationController.dataService.user?.let { user ->

                    showLoadingOverlay()

                    // The network delete runs on the IO dispatcher; the local updates below do not
                    // wait for it.
                    mainScope.launch(Dispatchers.IO) {
                        applicationController.apiUserRepository.deleteFavoriteCinema(
                            user.id,
                            cinema.id,
                            ApiResultHandler.createSuccess(
                                callback = { result ->
                                    if (result) {
                                        // The success callback does not run on the UI thread, so
                                        // the notification is posted to it and is shown only when
                                        // the result is true and the fragment still has a context.
                                        runOnUiThread {
                                            context?.let { context ->
                                                Notification.create(
                                                    context,
                                                    R.drawable.ic_heart_remove_24pt,
                                                    getString(
                                                        R.string.unselected_cinema_as_favorite,
                                                        cinema.name
                                                    )
                                                ).show()
                                            }
                                        }

                                    }
                                },
                                failureCallback = createFailureDelegate(this@ManageCinemaFragment)
                            )
                        )
                    }

                    // Rebuilds the swipe helper for the current adapter.
                    init()

                    // Local favorites change at once, so the cinema filter and the slider reflect
                    // the removal even before the server answers.
                    applicationController.cinemaStorage.removeFavoriteCinema(cinema)
                    applicationController.onCinemaFilterClick(applicationController.cinemaStorage.getActiveCinemas().toMutableList())
                    // TODO: Use listener
                    applicationController.reloadCinemaSlider()


                    // The position is the one passed in when removal began, so it must still match
                    // the row in the adapter.
                    dataAdapter?.removeItem(position)
                    // The count is read again from storage after the removal, so removing the
                    // second of two favorites sets the label to the singular text.
                    updateCinemaCountLabel(applicationController.cinemaStorage.getFavoriteCinemas().size)
                    checkEmptyListPlaceholder()
                    hideLoadingOverlay()
                }
            }
        }.show()
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) =
        FragmentManageCinemaBinding.inflate(inflater, container, attachToParent)

    override fun getActionBarText() = getString(R.string.your_cinemas)

    /**
     * Every fragment result causes a full reload after the base class handles it.
     */
    override fun onFragmentResult(requestId: Int, resultIntent: ResultIntent?) {
        super<AbstractApiListContentFragment>.onFragmentResult(requestId, resultIntent)
        reload()
    }

    /**
     * The same id serves as the fragment id and as the screen name.
     */
    override fun getFragmentId() = FRAGMENT_ID
    override fun getScreenName() = FRAGMENT_ID
}
