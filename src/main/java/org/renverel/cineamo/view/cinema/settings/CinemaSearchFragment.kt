/*
 * Lets the user find cinemas by typed text or by device location, and add a picked one to their
 * favorites. Typed text reaches search() through searchTextChangedListener, and the locate button
 * goes through initLocation(); both end in getCinemas, which builds the query parameters and pages
 * through the cinema repository. The running request is kept in currentRequest so that a new
 * search or a locate tap can cancel it, and onContentAdd clears it when results arrive. The
 * useLocation and location fields decide whether initData resolves the position or searches by
 * text. Tapping a list item opens a confirmation popup, and confirming it posts the favorite on
 * the IO dispatcher.
 */
package org.renverel.cineamo.view.cinema.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentCinemaSearchBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamo.view.cinema.adapter.CinemaAdapter
import org.renverel.cineamo.view.cinemaLocation.CinemaLocationAdapterListener
import org.renverel.cineamo.view.util.SearchTextChangedListener
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision

class CinemaSearchFragment : AbstractApiListContentFragment<FragmentCinemaSearchBinding, CinemaList, CinemaDto, CinemaDto>(), LocationHelperInterface, BottomNavigationHiddenInterface, MenuHiddenInterface, CinemaLocationAdapterListener {

    /**
     * Set by getCinemas and reset to null in onContentAdd, so a cancel only reaches a request that
     * has not yet delivered content.
     */
    var currentRequest: ApiResultHandler<CinemaList>? = null
    var location: Position? = null
    /**
     * Chooses the mode for initData. The locate button sets it to true, and any non-blank search
     * term or a failed location lookup sets it to false.
     */
    var useLocation = false
    var currentSearchTerm = ""

    companion object {
        const val FRAGMENT_ID = "cinema_search"

        @JvmStatic
        fun newInstance(): CinemaSearchFragment {
            val fragment = CinemaSearchFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The pending request is always cancelled. A non-blank term switches to text search. A blank
     * term searches only when location mode is off or no position is known, so clearing the field
     * in location mode keeps the location results. For example, with useLocation true, a resolved
     * location and the text "  ", nothing is reloaded.
     */
    private val searchTextChangedListener: SearchTextChangedListener = object : SearchTextChangedListener() {
        override fun onSearch(text: String?) {
            currentRequest?.cancelRequest()

            if (!text?.trim().isNullOrEmpty()) {
                useLocation = false
                search(text?.trim() ?: "")
            } else if (!useLocation || location == null) {
                search(text?.trim() ?: "")
            }
        }
    }

    private val buttonLocate: MaterialButton?
        get() = _binding?.buttonLocate

    private val searchInput: TextInputEditText?
        get() = _binding?.searchInput

    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.swipeContainer

    private val noCinemaPlaceholder: EmptyListPlaceholderBinding?
        get() = _binding?.noCinemaPlaceholder

    /**
     * The auto-refresh flags are assigned before super.onCreate, so they are already set while the
     * base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableAutoRefresh = true
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
    }

    override fun getItemModelClass(): Class<CinemaDto> = CinemaDto::class.java

    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
        return content._embedded?.cinemas
    }

    /**
     * Sets useLocation before clearing the field, so the listener's blank-text branch does not
     * start a text search once a position exists. Resetting to page 1 and clearing the adapter
     * stops location results from being appended to the old list.
     */
    override fun initReAttach() {
        buttonLocate?.setOnClickListener {
            currentRequest?.cancelRequest()

            // Reset search
            useLocation = true
            currentSearchTerm = ""
            searchInput?.setText("")

            // Init location
            currentPage = 1
            dataAdapter?.clear()
            initLocation()
        }

        updateSearchInput()
    }

    override fun initData() {
        // Get location or init it
        val location = location
        if (useLocation) {
            initLocation()
        } else {
            getCinemas(currentSearchTerm, location)
        }
    }

    override fun initAdapter(list: ArrayList<CinemaDto>): AbstractRecycleAdapter<*, CinemaDto, *> {
        return CinemaAdapter(context, list, applicationController)
    }

    override fun getFragmentId(): String = FRAGMENT_ID

    /**
     * Reuses the stored term and position, so later pages carry the same filters as the first
     * page.
     */
    override fun loadMore() {
        getCinemas(currentSearchTerm, location)
    }

    override fun getScreenName(): String = FRAGMENT_ID

    override fun getSwipeContainer(): SwipeRefreshLayout? = swipeContainerView

    /**
     * listOfNotNull drops only the coordinate entries when location is null. The user-id entry is
     * always built, even when the user or its id is null. The handler is kept in currentRequest so
     * that it can be cancelled.
     */
    private fun getCinemas(searchTerm: String, location: Position?) {
        currentRequest = processApiPageLoadCustom({ handler, parameters ->
            parameters?.setAll(
                listOfNotNull(
                    UrlQueryParameter(UrlQueryParameterKey.Query, searchTerm),

                    UrlQueryParameter(
                        UrlQueryParameterKey.FavoritedUserId,
                        applicationController.dataService.user?.id
                    ),
                    UrlQueryParameter(UrlQueryParameterKey.IsFavorite, false),

                    location?.let { UrlQueryParameter(UrlQueryParameterKey.Longitude, location.longitude) },
                    location?.let { UrlQueryParameter(UrlQueryParameterKey.Latitude, location.latitude) }
                )
            )
            applicationController.apiCinemaRepository.get(parameters, handler)
        }, false)
    }

    override fun init() {}

    override fun onBeginListLoading() {
        getSwipeContainer()?.isRefreshing = true
    }

    override fun onListLoaded() {
        getSwipeContainer()?.isRefreshing = false
    }

    /**
     * Fallback when no location could be obtained. It switches to text mode, empties the list,
     * attaches the search listener and evaluates the placeholder against an empty list.
     */
    private fun initSearch() {
        useLocation = false
        dataAdapter?.clear()
        updateSearchInput()
        setEmptyListPlaceHolder(listOf())
    }

    /**
     * Returns early while the fragment is not visible. The listener is removed before it is added,
     * so calls from both initReAttach and initSearch leave exactly one registration.
     */
    private fun updateSearchInput() {
        if (!isVisible) {
            return
        }

        searchInput?.visibility = View.VISIBLE
        searchInput?.removeTextChangedListener(searchTextChangedListener)
        searchInput?.addTextChangedListener(searchTextChangedListener)
    }

    /**
     * A null location falls back to text search. Otherwise the position is stored for later pages
     * and fetched with the current term, which is empty after a locate tap.
     */
    private fun initLocation() {
        abstractInitLocation(applicationController, view) { location ->
            if (location == null) {
                initSearch()
            } else {
                this.location = location
                getCinemas(currentSearchTerm, location)
            }
        }
    }

    /**
     * Stores the term first, because the reload path reads currentSearchTerm when it fetches.
     */
    fun search(searchTerm: String) {
        currentSearchTerm = searchTerm
        reload()
    }

    private fun setEmptyListPlaceHolder(content: List<CinemaDto>) {
        checkEmptyListPlaceholder(
            content,
            noCinemaPlaceholder,
            placeholderDescription = getString(R.string.select_cinema_list_empty)
        )
    }

    /**
     * Runs when results arrive. It releases the finished request, re-enables the input and updates
     * the empty-list placeholder from the delivered items.
     */
    override fun onContentAdd(content: List<CinemaDto>) {
        currentRequest = null
        searchInput?.isEnabled = true
        setEmptyListPlaceHolder(content)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: CinemaDto, position: Int) {
        selectCinema(model)
    }

    /**
     * Nothing is saved until the user presses the popup's add button, which calls addCinema.
     */
    override fun selectCinema(cinema: CinemaDto) {
        val popup = CINPopup(stackActivity)
        popup.setDescription(getString(R.string.confirm_add_cinema_to_favorites, cinema.name))
        popup.addButton(
            getString(R.string.add_cinema)
        ) { addCinema(cinema) }

        popup.show()
    }

    /**
     * Does nothing if there is no user id. The call runs on IO, and both callbacks switch to the
     * UI thread. On success it shows a notification (only if a context is still attached), hides
     * the overlay and finishes the screen. On failure it only hides the overlay.
     */
    private fun addCinema(cinema: CinemaDto) {
        applicationController.dataService.user?.id?.let { id ->
            mainScope.launch(Dispatchers.IO) {
                applicationController.apiUserRepository.addFavoriteCinema(
                    id, cinema.id,
                    ApiResultHandler.createSingle({
                        runOnUiThread {
                            context?.let {
                                Notification.create(
                                    it,
                                    R.drawable.ic_heart_add_24pt,
                                    getString(R.string.cinemas_added_to_favorites)
                                ).show()
                            }
                            hideLoadingOverlay()
                            finish()
                        }
                    }, { _, _ ->
                        runOnUiThread {
                            hideLoadingOverlay()
                        }
                    })
                )
            }
        }
    }

    /**
     * Reports a precise location only when the stored precision is GPS and a position has actually
     * been resolved.
     */
    override fun isPreciseLocationEnabled(): Boolean =
        applicationController.locationFilterStorage.locationPrecision == LocationPrecision.GPS && location != null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCinemaSearchBinding {
        // Inflates this screen's layout binding, which the private getters read through _binding.
        return FragmentCinemaSearchBinding.inflate(inflater, container, attachToParent)
    }
}
