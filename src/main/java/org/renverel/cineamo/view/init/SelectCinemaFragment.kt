/*
 * Shows a paged API list of cinemas for the user to pick one. The list is filled either from the
 * device position or from a typed search term. initReAttach wires the locate button and the text
 * watcher. initData and loadMore choose between the two query builders from useLocation and the
 * stored location. Each builder adds its own query parameters to the paging parameters and keeps
 * the returned handler in currentRequest, so typing or locating can cancel a pending page. Tapping
 * a cinema opens a confirmation popup. addCinema then stores the choice locally, also sends it to
 * the user's account when a user is set, and finally calls restartApplication.
 */
package org.renverel.cineamo.view.init

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentSelectCinemaBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamo.view.cinema.adapter.CinemaAdapter
import org.renverel.cineamo.view.cinemaLocation.CinemaLocationAdapterListener
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision

class SelectCinemaFragment : AbstractApiListContentFragment<FragmentSelectCinemaBinding, CinemaList, CinemaDto, CinemaDto>(),
    LocationHelperInterface, CinemaLocationAdapterListener {

    public override fun getScreenName(): String = FRAGMENT_ID
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getItemModelClass(): Class<CinemaDto> = CinemaDto::class.java

    /**
     * These accessors read through _binding on each access and yield null once it is null, so
     * every use below goes through safe calls.
     */
    private val buttonLocate: MaterialButton?
        get() = _binding?.buttonLocate
    private val selectCinemaInput: TextInputEditText?
        get() = _binding?.selectCinemaInput
    private val noCinemaPlaceholder: EmptyListPlaceholderBinding?
        get() = _binding?.noCinemaPlaceholder
    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.swipeContainer


    /**
     * The pending page request. Both search functions set it, the locate button and the text
     * watcher cancel it, and onContentAdd clears it.
     */
    var currentRequest: ApiResultHandler<CinemaList>? = null

    var location: Position? = null
    /**
     * Chooses the mode for initData and loadMore. The locate button sets it to true; initSearch
     * and any non-blank typed text set it to false.
     */
    var useLocation: Boolean = false
    var currentSearchTerm = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        enableAutoRefresh = true
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun init() {}

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSelectCinemaBinding =
        FragmentSelectCinemaBinding.inflate(inflater, container, attachToParent)

    /**
     * Yields null when the response has no _embedded part.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? =
        content._embedded?.cinemas


    override fun initReAttach() {
        // Clearing the text fires the watcher, which calls search with an empty term. Because the
        // text is blank, the watcher leaves useLocation at true, so the reload stays in location
        // mode.
        buttonLocate?.setOnClickListener {
            currentRequest?.cancelRequest()
            useLocation = true
            selectCinemaInput?.setText("")
            // Restarts paging and empties the adapter so that location results begin from the
            // first page.
            currentPage = 1
            dataAdapter?.clear()
        }
        updateSearchInput()
    }

    override fun initData() {
        // A local copy of the mutable property, handed to the search as a possibly-null position.
        val location = this.location
        // Location mode asks for a fresh position through initLocation instead of reusing the
        // stored one.
        if (useLocation) {
            initLocation()
        } else {
            searchBySearchTermWithLocation(currentSearchTerm, location)
        }
    }

    override fun initAdapter(list: ArrayList<CinemaDto>): AbstractRecycleAdapter<*, CinemaDto, *> =
        CinemaAdapter(context, list, applicationController)

    override fun loadMore() {
        // The local copy lets the null check below smart-cast the value. If useLocation is true
        // but no position has been stored yet, the term search runs without coordinates.
        val location = this.location
        if (useLocation && location != null) {
            searchByLocation(location)
        } else {
            searchBySearchTermWithLocation(currentSearchTerm, location)
        }
    }

    private fun searchByLocation(location: Position) {
        // The paging parameters from processApiPageLoadCustom are copied first, then longitude and
        // latitude are added.
        currentRequest = processApiPageLoadCustom({ handler, currentParams ->
            val params = UrlQueryParameters()
            params.setAll(currentParams)
            params.setAll(
                listOf(
                    UrlQueryParameter("longitude", location.longitude),
                    UrlQueryParameter("latitude", location.latitude)
                )
            )
            applicationController.apiCinemaRepository.get(params, handler)
        }, false)
    }

    private fun searchBySearchTermWithLocation(searchTerm: String, location: Position?) {
        currentRequest =
            processApiPageLoadCustom({ handler: ApiResultHandler<CinemaList>, currentParams: UrlQueryParameters ->
                val params = UrlQueryParameters()
                params.setAll(currentParams)
                // The query is only sent once the search term has at least two characters
                params.setAll(
                    listOfNotNull(
                        if (searchTerm.length >= 2) UrlQueryParameter("query", searchTerm) else null,
                        location?.let { UrlQueryParameter("longitude", location.longitude) },
                        location?.let { UrlQueryParameter("latitude", location.latitude) })
                )
                applicationController.apiCinemaRepository.get(params, handler)
            }, false)
    }

    override fun onBeginListLoading() {
        // The refresh indicator follows the base class's list-loading callbacks.
        swipeContainerView?.isRefreshing = true
    }

    override fun onListLoaded() {
        swipeContainerView?.isRefreshing = false
    }

    /**
     * Fallback when no position is available: it leaves location mode, empties the list,
     * reattaches the watcher and shows the empty-list placeholder by passing an empty list.
     */
    private fun initSearch() {
        useLocation = false
        dataAdapter?.clear()
        updateSearchInput()
        setEmptyListPlaceHolder(emptyList())
    }

    private val searchWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Any pending request is cancelled first, so a page for the old term cannot arrive after
        // the new search starts.
        override fun afterTextChanged(s: Editable?) {
            currentRequest?.cancelRequest()
            // Only non-blank text switches to term search. Blank text keeps the current mode, and
            // search then runs with an empty term.
            if (!s?.toString()?.trim().isNullOrEmpty()) {
                useLocation = false
            }
            search(s?.toString()?.trim() ?: "")
        }
    }

    private fun updateSearchInput() {
        // Also before the window is attached (the first screen of InitializeStackActivity).
        // Removing before adding keeps one watcher when initReAttach runs again.
        selectCinemaInput?.visibility = View.VISIBLE
        selectCinemaInput?.removeTextChangedListener(searchWatcher)
        selectCinemaInput?.addTextChangedListener(searchWatcher)
    }


    /**
     * The callback receives null when no position is obtained, which falls back to search mode.
     * Otherwise the position is stored for later pages and used for the first location query.
     */
    private fun initLocation() {
        abstractInitLocation(applicationController, view) { location: Position? ->
            if (location == null) {
                initSearch()
            } else {
                this.location = location
                searchByLocation(location)
            }
        }
    }

    /**
     * Stores the term and resets to page 1 before reload, so later loadMore calls reuse the same
     * term.
     */
    fun search(searchTerm: String) {
        currentSearchTerm = searchTerm
        currentPage = 1
        reload()
    }

    private fun setEmptyListPlaceHolder(content: List<CinemaDto>) {
        this.checkEmptyListPlaceholder(
            content,
            noCinemaPlaceholder,
            null,
            null,
            getString(R.string.select_cinema_list_empty)
        )
    }

    /**
     * The request has finished, so it is cleared to keep a later cancel from targeting it. The
     * input is enabled again, and the placeholder is shown or hidden from the new items.
     */
    override fun onContentAdd(content: List<CinemaDto>) {
        currentRequest = null
        selectCinemaInput?.isEnabled = true
        setEmptyListPlaceHolder(content)
    }

    public override fun onListItemClick(l: RecyclerView?, v: View?, model: CinemaDto, position: Int) {
        selectCinema(model)
    }

    /**
     * Nothing is changed until the user confirms with the popup's add button.
     */
    override fun selectCinema(cinema: CinemaDto) {
        val popup = CINPopup(stackActivity)
        popup.setDescription(getString(R.string.confirm_add_cinema_to_favorites, cinema.name))
        popup.addButton(getString(R.string.add_cinema)) { addCinema(cinema) }
        popup.show()
    }

    /**
     * The cinema is written to local storage first and becomes the only active cinema id. With a
     * user set, the server call runs on the IO dispatcher and its result callbacks return to the
     * UI thread. On failure, processError handles the message, while the local changes made above
     * stay in place.
     */
    private fun addCinema(cinema: CinemaDto) {
        showLoadingOverlay()
        applicationController.cinemaStorage.addFavoriteCinema(cinema)
        applicationController.cinemaStorage.setActiveCinemaIds(listOf(cinema.id))
        if (applicationController.dataService.isUserSet()) {
            val id = applicationController.dataService.user?.id ?: return
            mainScope.launch(Dispatchers.IO) {
                applicationController.apiUserRepository.addFavoriteCinema(
                    id, cinema.id, ApiResultHandler.createSingle(
                        { _ ->
                            runOnUiThread {
                                hideLoadingOverlay()
                                applicationController.restartApplication()
                            }
                        }, { errorMessage, httpCode ->
                            runOnUiThread {
                                hideLoadingOverlay()
                                processError(
                                    errorMessage,
                                    httpCode
                                )
                            }
                        }
                    )
                )
            }
        } else {
            hideLoadingOverlay()
            applicationController.restartApplication()
        }
    }

    /**
     * Counts as precise only when the stored precision is GPS and a position has already been
     * obtained.
     */
    override fun isPreciseLocationEnabled(): Boolean =
        applicationController.locationFilterStorage.locationPrecision == LocationPrecision.GPS && location != null

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return this.swipeContainerView
    }

    companion object {
        const val FRAGMENT_ID = "select_cinema"

        @JvmStatic
        fun newInstance(): SelectCinemaFragment {
            val fragment = SelectCinemaFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
