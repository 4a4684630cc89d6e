/*
 * Lets the user pick a cinema from a paged API list, found either by search text or by device
 * position, and then saves it as the only favourite and restarts the app. initData picks the path:
 * in location mode initLocation resolves a position and calls searchByLocation, or falls back to
 * initSearch; otherwise it runs a text search. Text changes go through searchWatcher, which
 * cancels the running request and calls search to reload from page one. Both search methods keep
 * the request handle from processApiPageLoadCustom in currentRequest so it can be cancelled, and
 * onContentAdd clears it. Tapping a cinema opens a confirmation popup, and addCinema then updates
 * the favourites on the server, or only locally when no user is set.
 */
package org.renverel.cineamo.view.changeCinema

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentChangeCinemaBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamo.view.cinema.adapter.CinemaAdapter
import org.renverel.cineamo.view.cinemaLocation.CinemaLocationAdapterListener
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision

class ChangeCinemaFragment() : AbstractApiListContentFragment<FragmentChangeCinemaBinding, CinemaList, CinemaDto, CinemaDto>(),
    LocationHelperInterface, CinemaLocationAdapterListener {

    /**
     * These views are getters over _binding, so they return null once the binding is gone, and
     * every use of them is null-safe.
     */
    private val buttonLocate: MaterialButton?
        get() = _binding?.buttonLocate
    private val changeCinemaInput: TextInputEditText?
        get() = _binding?.changeCinemaInput
    private val noCinemaPlaceholder: EmptyListPlaceholderBinding?
        get() = _binding?.noCinemaPlaceholder
    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.swipeContainer

    /**
     * Handle of the page request in flight. The locate button and the text watcher cancel it, and
     * onContentAdd sets it back to null.
     */
    var currentRequest: ApiResultHandler<CinemaList>? = null
    /**
     * Only search sets this, and both initData and loadMore read it for text searches.
     */
    var currentSearchTerm: String = ""

    /**
     * Chooses the location path in initData and loadMore. The locate button sets it to true, and
     * initSearch or any non-blank search text sets it to false.
     */
    var useLocation: Boolean = false

    /**
     * Last resolved position. It stays set after the user switches back to text search, so later
     * text queries still send coordinates.
     */
    var location: Position? = null

    /**
     * LIFECYCLE
     */

    companion object {
        const val FRAGMENT_ID = "change_cinema"

        @JvmStatic
        fun newInstance(): ChangeCinemaFragment {
            val args = Bundle()
            val fragment = ChangeCinemaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class's onCreate already sees them.
        enableAutoRefresh = true
        enableNestedAutoRefresh = true

        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun getItemModelClass(): Class<CinemaDto> {
        return CinemaDto::class.java
    }

    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
        return content._embedded?.cinemas
    }

    override fun initReAttach() {
        // Clearing the text fires searchWatcher with an empty string, which keeps useLocation true
        // and calls search(""). The page is then reset to 1 and the adapter is cleared.
        buttonLocate?.setOnClickListener { view: View? ->
            currentRequest?.cancelRequest()
            useLocation = true
            changeCinemaInput?.setText("")
            currentPage = 1
            dataAdapter?.clear()
        }

        // Runs on every re-attach. updateSearchInput removes the watcher before adding it, so it
        // is never attached twice.
        updateSearchInput()
    }

    override fun initData() {
        val location = location

        // Location mode resolves a fresh position through initLocation rather than reusing the
        // stored one.
        if (useLocation) {
            initLocation()
            return
        }

        searchBySearchTermWithLocation(
            currentSearchTerm, location
        )
    }

    override fun initAdapter(data: ArrayList<CinemaDto>): AbstractRecycleAdapter<*, CinemaDto, *> {
        return CinemaAdapter(context, data, applicationController)
    }

    /**
     * OVERRIDES
     */
    override fun loadMore() {
        val location = location

        // Uses the location query only when a position is known. Otherwise it falls back to a text
        // search, where location may be null and then sends no coordinates.
        if(useLocation && location != null)
        {
            searchByLocation(location)
            return
        }

        searchBySearchTermWithLocation(currentSearchTerm, location)
    }

    private fun searchByLocation(location: Position) {
        currentRequest = super.processApiPageLoadCustom(
            { requestHandler: ApiResultHandler<CinemaList>?, urlQueryParameters: UrlQueryParameters ->
                val params = UrlQueryParameters()
                // Copies the parameters handed in by the base loader first, then adds the
                // coordinates to them.
                params.setAll(urlQueryParameters)
                params.setAll(listOf(
                    UrlQueryParameter("longitude", location.longitude),
                    UrlQueryParameter("latitude", location.latitude)
                ))

                applicationController.apiCinemaRepository.get(
                    params,
                    requestHandler
                )
            }, false
        )
    }

    private fun searchBySearchTermWithLocation(
        searchTerm: String, location: Position?
    ) {
        currentRequest = super.processApiPageLoadCustom(
            { requestHandler: ApiResultHandler<CinemaList>?, urlQueryParameters: UrlQueryParameters ->
                val params = UrlQueryParameters()
                // Example: with term "a" and a position, only longitude and latitude are added.
                // With "ab" and no position, only query is added. With a blank term and no
                // position, only the base parameters go out.
                params.setAll(urlQueryParameters)
                // the query is only sent from two characters on
                params.setAll(listOfNotNull<UrlQueryParameter<Any?>>(
                    if (searchTerm.length >= 2) UrlQueryParameter(
                        "query",
                        searchTerm
                    ) else null,
                    if (location != null) UrlQueryParameter(
                        "longitude",
                        location.longitude
                    ) else null,
                    if (location != null) UrlQueryParameter(
                        "latitude",
                        location.latitude
                    ) else null
                ))

                applicationController.apiCinemaRepository.get(
                    params,
                    requestHandler
                )
            }, false
        )
    }

    override fun onBeginListLoading() {
        swipeContainerView?.isRefreshing = true
    }

    override fun onListLoaded() {
        swipeContainerView?.isRefreshing = false
    }

    /**
     * Fallback when no position is available. It leaves location mode, empties the list,
     * re-attaches the watcher and checks the placeholder against an empty list.
     */
    private fun initSearch()
    {
        useLocation = false

        dataAdapter?.clear()
        updateSearchInput()
        setEmptyListPlaceHolder(listOf())
    }

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            currentRequest?.cancelRequest()

            // Example: "  " trims to "", so useLocation keeps its value, yet search("") still runs
            // and reloads.
            if (!s?.toString()?.trim().isNullOrEmpty()) {
                useLocation = false
            }

            search(s?.toString()?.trim() ?: "")
        }
    }

    private fun updateSearchInput() {
        // Also before the window is attached; removing before adding keeps one watcher when
        // initReAttach runs again.
        changeCinemaInput?.visibility = View.VISIBLE

        changeCinemaInput?.removeTextChangedListener(searchWatcher)
        changeCinemaInput?.addTextChangedListener(searchWatcher)
    }

    private fun initLocation() {
        // The callback gets null when no position could be found, and then it switches to text
        // search. Otherwise it stores the position, so loadMore can keep paging by location.
        abstractInitLocation(
            applicationController,
            view
        )  { location: Position? ->
            if (location == null) {
                initSearch()
                return@abstractInitLocation
            }

            this@ChangeCinemaFragment.location = location

            searchByLocation(location)
        }
    }
    /**
     * Public entry point. It resets to page 1 before reload so a new term never continues an old
     * term's paging.
     */
    fun search(searchTerm: String) {
        currentSearchTerm = searchTerm
        currentPage = 1

        reload()
    }

    private fun setEmptyListPlaceHolder(allCinemas: List<CinemaDto>) {
        checkEmptyListPlaceholder(
            allCinemas,
            noCinemaPlaceholder,
            null,
            null,
            getString(R.string.select_cinema_list_empty)
        )
    }

    /**
     * Clears currentRequest so a later cancel doesn't target a finished request. Only this page's
     * items are passed to the placeholder check.
     */
    override fun onContentAdd(content: List<CinemaDto>) {
        currentRequest = null
        changeCinemaInput?.isEnabled = true
        setEmptyListPlaceHolder(content)
    }

    override fun onListItemClick(
        recyclerView: RecyclerView?,
        itemView: View?,
        model: CinemaDto,
        position: Int
    ) {
        selectCinema(model)
    }


    /**
     * Only the popup's add button leads to addCinema, so dismissing the popup changes nothing.
     */
    public override fun selectCinema(cinema: CinemaDto) {
        val popup = CINPopup(stackActivity)
        popup.setDescription(getString(R.string.confirm_add_cinema_to_favorites, cinema.name))
        popup.addButton(
            getString(R.string.add_cinema)
        ) {
            this.addCinema(cinema)
        }
        popup.show()
    }



    private fun addCinema(cinema: CinemaDto) {
        // The user may be null; that case is handled by the local branch below.
        val user = applicationController.dataService.user
        val cinemaId = cinema.id
        showLoadingOverlay()

        // No user, or no user set in dataService: the overlay is hidden at once and the cinema is
        // applied only on the device.
        if (user == null || !applicationController.dataService.isUserSet()) {
            hideLoadingOverlay()
            setCinemaAndRestart(cinema)
            return
        }
        val userId = user.id

        // The API calls run on the IO dispatcher. Both callbacks switch back to the UI thread
        // before touching the overlay or showing errors.
        mainScope.launch(Dispatchers.IO) {
            // The pick replaces the favourites on the server too, as setCinemaAndRestart does locally.
            applicationController.cinemaStorage.getFavoriteCinemas().filter { it.id != cinemaId }
                .forEach { applicationController.apiUserRepository.deleteFavoriteCinema(userId, it.id) }
            // Runs after the delete calls inside the same coroutine. Example: with favourites A
            // and B, picking B deletes A, then adds B. Only the add request reports success or
            // error through the handler.
            applicationController.apiUserRepository.addFavoriteCinema(userId, cinemaId,
                ApiResultHandler.createSingle(
                    { userDto: UserDto ->
                        runOnUiThread {
                            hideLoadingOverlay()
                            setCinemaAndRestart(
                                cinema
                            )
                        }
                    },
                    { message: String, code: Int ->
                        runOnUiThread {
                            hideLoadingOverlay()
                            processError(
                                message,
                                code
                            )
                        }
                    })
            )
        }
    }

    private fun setCinemaAndRestart(cinema: CinemaDto) {
        Toast.makeText(
            applicationContext,
            getString(R.string.cinema_selected),
            Toast.LENGTH_LONG
        ).show()

        // The whole favourites list is replaced by the single pick. Restart comes last, so the
        // storage and the name trigger are done before it.
        applicationController.cinemaStorage.setFavoriteCinemas(listOf(cinema))
        applicationController.triggerNewCinemaName()

        applicationController.restartApplication()
    }

    override fun isPreciseLocationEnabled(): Boolean {
        // True only when GPS precision is chosen and a position has been resolved. A stored
        // position alone is not enough.
        return applicationController.locationFilterStorage.locationPrecision == LocationPrecision.GPS && location != null

    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return swipeContainerView
    }

    /**
     * getFragmentId and getScreenName both return the same constant.
     */
    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentChangeCinemaBinding {
        return FragmentChangeCinemaBinding.inflate(inflater, container, attachToRoot)
    }
}
