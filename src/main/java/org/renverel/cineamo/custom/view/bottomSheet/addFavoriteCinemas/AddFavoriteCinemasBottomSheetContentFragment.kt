/*
 * Shows a paged, searchable list of cinemas from the cinema API and lets the user mark or unmark
 * each one as a favorite. Typed text and the locate button decide between a search by term and a
 * search around the stored nearby position. Both paths end in getCinemas, which sets the query
 * term on the shared urlQueryParameters and keeps the request handle in currentRequest, so a newer
 * search or locate can cancel it. Tapping a row flips its favorite flag, syncs it to the account
 * (only when a user is set) and to local cinema storage, then refreshes the row, the cinema filter
 * and the slider.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addFavoriteCinemas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.FragmentAddFavoriteCinemasBottomSheetContentBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamo.view.util.SearchTextChangedListener
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

class AddFavoriteCinemasBottomSheetContentFragment : AbstractApiListContentFragment<FragmentAddFavoriteCinemasBottomSheetContentBinding, CinemaList, CinemaDto, CinemaDto>(),
    LocationHelperInterface {

    /*region attributes*/

    var currentRequest: ApiResultHandler<CinemaList>? = null
    /**
     * Called last in storeCinemaInCinemaStorage, after storage is updated, so the cinema passed in
     * already carries its new isFavorite value.
     */
    var onCinemaClick: ((CinemaDto) -> Unit)? = null
    /**
     * When true, initData loads through initLocation instead of a plain term search. A non-blank
     * search switches it back off.
     */
    var useLocation = false
    private var currentSearchTerm = ""
    val titleAndSubtitleView get() = _binding?.titleAndSubtitle
    private val buttonLocate get() = _binding?.buttonLocate
    private val searchInput get() = _binding?.searchInput
    private val noCinemaPlaceholder get() = _binding?.noCinemaPlaceholder
    /**
     * Read from locationFilterStorage on every access rather than cached, so it stays null until a
     * location has been stored.
     */
    val position get() = applicationController.locationFilterStorage.programNearbyPosition
    /**
     * Every change cancels the pending request first. Blank text with location mode on and a known
     * position starts no new search, so clearing the box (as the locate button does) keeps the
     * nearby results.
     */
    private val searchTextChangedListener = object : SearchTextChangedListener() {
        override fun onSearch(text: String?) {
            currentRequest?.cancelRequest()
            // Non-blank text always wins over location mode; for example "  Odeon " searches
            // "Odeon" and sets useLocation to false.
            if (text?.trim()?.isNotEmpty() == true) {
                useLocation = false
                search(text.trim())
            } else if (!useLocation || position == null)
                search(text?.trim() ?: "")
        }
    }

    /*endregion*/

    override fun onCreate(savedInstanceState: Bundle?) {
        enableAutoRefresh = true
        enableNestedAutoRefresh = true
        // The CinemaConfiguration embed is requested on every page load.
        urlQueryParameters.set(
            UrlQueryParameterKey.Embed, UrlQueryParameterValue.CinemaConfiguration
        )
        // Seeds the coordinates from the stored position before super.onCreate runs.
        updateParameter()
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun init() {
        // Resets the page to 1 and clears the adapter so the nearby results replace the current
        // list instead of being appended to it.
        buttonLocate?.setOnClickListener {
            currentRequest?.cancelRequest()
            useLocation = true
            currentSearchTerm = ""
            searchInput?.setText("")
            // reset current page to 1
            currentPage = 1
            // clear data set so that a new location query search is performed
            dataAdapter?.clear()
            initLocation()
        }
        updateSearchInput()
    }

    /**
     * Both keys are always set together; when no position is stored, null is passed for both.
     */
    private fun updateParameter() {
        urlQueryParameters.set(
            UrlQueryParameterKey.Longitude, position?.longitude
        )
        urlQueryParameters.set(
            UrlQueryParameterKey.Latitude, position?.latitude
        )
    }

    /**
     * The lambda receives the callback and parameters from processApiPageLoadCustom. The Query key
     * is set on every call, so an empty term is still sent as an empty query. The returned handle
     * is kept until onContentAdd clears it.
     */
    private fun getCinemas(searchTerm: String) {
        currentRequest = processApiPageLoadCustom({ callback, parameters ->
            // append parameters
            parameters?.setAll(listOf(UrlQueryParameter(UrlQueryParameterKey.Query, searchTerm)))

            try {
                applicationController.apiCinemaRepository.get(parameters, callback)
            } catch (_: Exception) {
            }
        }, false)
    }

    private fun initSearch() {
        useLocation = false
        dataAdapter?.clear()
        updateSearchInput()
        setEmptyListPlaceHolder(emptyList())
        getCinemas(currentSearchTerm)
    }

    /**
     * The listener is removed before it is added so repeated calls never register it twice.
     */
    private fun updateSearchInput() {
        searchInput?.visibility = View.VISIBLE

        searchInput?.removeTextChangedListener(searchTextChangedListener)
        searchInput?.addTextChangedListener(searchTextChangedListener)
    }

    /**
     * If the location helper yields null, nothing is loaded. Otherwise the position is stored
     * before updateParameter runs, because updateParameter reads position back from storage.
     */
    private fun initLocation() {
        abstractInitLocation(applicationController, view) {
            if (it == null) {
                return@abstractInitLocation
            }
            applicationController.locationFilterStorage.programNearbyPosition = it
            updateParameter()
            getCinemas(currentSearchTerm)
        }
    }

    /**
     * The term is stored before reload so that initData and loadMore, which both read
     * currentSearchTerm, use the new value.
     */
    fun search(
        searchTerm: String,
    ) {
        currentSearchTerm = searchTerm
        reload()
    }

    private fun setEmptyListPlaceHolder(content: List<CinemaDto>) {
        // check if list is empty -> set emptyListPlaceholder
        checkEmptyListPlaceholder(
            content,
            noCinemaPlaceholder,
            placeholderDescription = context?.getString(R.string.select_cinema_list_empty),
        )
    }

    /**
     * Clearing currentRequest here means later cancelRequest calls no longer reach a finished
     * request.
     */
    override fun onContentAdd(content: List<CinemaDto>) {
        currentRequest = null
        searchInput?.isEnabled = true
        setEmptyListPlaceHolder(content)
    }

    override fun getItemModelClass(): Class<CinemaDto> = CinemaDto::class.java

    override fun initData() {
        if (useLocation) {
            initLocation()
            return
        }
        getCinemas(currentSearchTerm)
    }

    override fun initReAttach() {
    }

    /**
     * Uses the same term as the first page; the page number itself is tracked through currentPage.
     */
    override fun loadMore() {
        getCinemas(currentSearchTerm)
    }

    /**
     * Returns null when the response has no embedded cinema list.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
        return content._embedded?.cinemas
    }

    /*region click*/

    override fun onListItemClick(
        recyclerView: RecyclerView?, view: View?, model: CinemaDto, position: Int
    ) {
        // A null flag counts as not favorite, so the first tap on such a cinema marks it as a
        // favorite.
        val isFavorite = !(model.isFavorite ?: false)
        model.isFavorite = isFavorite

        // update cinema settings as well
        if (applicationController.dataService.isUserSet()) {
            storeCinemaForUser(model, isFavorite)
        }
        storeCinemaInCinemaStorage(model, isFavorite, position)
    }

    /*endregion*/

    /*region adapter*/

    override fun initAdapter(list: ArrayList<CinemaDto>): AbstractRecycleAdapter<*, CinemaDto, *> {
        return AddFavoriteCinemaAdapter(context, applicationController, list)
    }

    /*endregion*/

    /*region private methods*/

    private fun storeCinemaForUser(cinema: CinemaDto, isFavorite: Boolean) {
        // Does nothing when no user object exists. Adding or deleting on the server follows the
        // new flag, each launched on mainScope.
        applicationController.dataService.user?.let { user ->
            if (isFavorite) {
                mainScope.launch {
                    applicationController.apiUserRepository.addFavoriteCinema(
                        user.id,
                        cinema.id,
                        ApiResultHandler.createSingle({},
                            { message, statusCode ->
                            })
                    )
                }
            } else {
                mainScope.launch {
                    applicationController.apiUserRepository.deleteFavoriteCinema(
                        user.id,
                        cinema.id,
                        ApiResultHandler.createSuccess({},
                            { message, statusCode ->
                            })
                    )
                }
            }
        }
    }

    private fun storeCinemaInCinemaStorage(cinema: CinemaDto, isFavorite: Boolean, position: Int) {
        if (isFavorite) {
            applicationController.cinemaStorage.addFavoriteCinema(cinema)
            cinema.isFavorite = true
            context?.let {
                Notification.create(
                    it,
                    R.drawable.ic_info_24pt,
                    it.getString(R.string.selected_cinema_as_favorite, cinema.name)
                ).show()
            }
        } else {
            applicationController.cinemaStorage.removeFavoriteCinema(cinema)
            cinema.isFavorite = false
            context?.let {
                Notification.create(
                    it,
                    message = it.getString(R.string.unselected_cinema_as_favorite, cinema.name)
                ).show()
            }
        }
        // Active cinemas are read after the add or remove so the filter receives the list
        // including this change.
        val activeCinemas = applicationController.cinemaStorage.getActiveCinemas().toMutableList()
        // position is the tapped row's adapter position, so only that row is redrawn with the new
        // flag.
        dataAdapter?.notifyItemChanged(position)
        applicationController.onCinemaFilterClick(activeCinemas)
        applicationController.reloadCinemaSlider()

        onCinemaClick?.invoke(cinema)
    }

    /*endregion*/

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        // Returns null because this sheet has no swipe-refresh layout of its own.
        return null
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAddFavoriteCinemasBottomSheetContentBinding {
        return FragmentAddFavoriteCinemasBottomSheetContentBinding.inflate(
            inflater, container, attachToParent
        )
    }

    /*region companion object*/

    companion object {
        /**
         * Used as both the fragment id and the screen name.
         */
        const val FRAGMENT_ID = "add_favorite_cinemas_bottom_sheet_content"

        @JvmStatic
        fun newInstance(): AddFavoriteCinemasBottomSheetContentFragment {
            // Creates the fragment with an empty arguments bundle; all setup happens in onCreate
            // and init.
            return AddFavoriteCinemasBottomSheetContentFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /*endregion*/
}
