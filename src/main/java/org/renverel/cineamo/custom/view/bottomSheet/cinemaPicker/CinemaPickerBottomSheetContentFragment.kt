/*
 * Shows a paged, searchable list of cinemas from which the user picks one. An empty search term
 * loads the current user's favorited cinemas, and a typed term is sent as the query. The locate
 * button instead fetches a device position, stores it and reloads with its coordinates.
 * currentRequest, currentSearchTerm, position, useLocation and urlQueryParameters together decide
 * each request. A click on a cinema either shows an "unavailable" popup or passes the cinema to
 * onCinemaClick.
 */
package org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.databinding.ViewCinemaPickerBottomSheetContentBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.helper.CinemaHelper
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamo.view.cinema.adapter.EventRequestCinemaAdapter
import org.renverel.cineamo.view.cinemaLocation.CinemaLocationAdapterListener
import org.renverel.cineamo.view.util.SearchTextChangedListener
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision

class CinemaPickerBottomSheetContentFragment :
    AbstractApiListContentFragment<ViewCinemaPickerBottomSheetContentBinding, CinemaList, CinemaDto, CinemaDto>(),
    LocationHelperInterface,
    CinemaLocationAdapterListener {

    override fun getScreenName() = FRAGMENT_ID
    override fun getFragmentId() = FRAGMENT_ID
    override fun getSwipeContainer(): SwipeRefreshLayout? = null
    var onCinemaClick: ((CinemaDto) -> Unit)? = null
    /**
     * Holds the pending page load. It is cancelled before a search or locate starts and cleared
     * once content arrives.
     */
    var currentRequest: ApiResultHandler<CinemaList>? = null
    var currentSearchTerm: String = ""
    /**
     * Starts as the stored nearby position and is replaced by each located one. Its coordinates go
     * into every request through updateParameter.
     */
    var position: Position? = null
    private val buttonLocate
        get() = _binding?.buttonLocate
    private val searchInput
        get() = _binding?.searchInput
    private val noCinemaPlaceholder
        get() = _binding?.noCinemaPlaceholder
    /**
     * True after the locate button is pressed. In that mode initData locates again instead of
     * searching, and an emptied search box does not reload while a position is known.
     */
    var useLocation: Boolean = false

    @UiThread
    override fun init() {
        // Resets the term, paging and list before locating. Because the term becomes empty, the
        // located load also sends the favorited-user filter.
        buttonLocate?.setOnClickListener {
            currentRequest?.cancelRequest()
            useLocation = true
            currentSearchTerm = ""
            // useLocation is already true here, so if the listener reacts to the cleared text
            // while a position is known, it returns instead of reloading.
            searchInput?.setText("")
            currentPage = 1
            dataAdapter?.clear()
            initLocation()
        }
        updateSearchInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableAutoRefresh = true
        enableNestedAutoRefresh = true
        // Seeds the coordinates from the last stored nearby position, so even the first load can
        // carry longitude and latitude.
        position = applicationController.locationFilterStorage.programNearbyPosition
        urlQueryParameters.set(
            UrlQueryParameterKey.Embed,
            UrlQueryParameterValue.CinemaConfiguration
        )
        updateParameter()
        super.onCreate(savedInstanceState)
        arguments?.also {
        }
    }

    private fun updateParameter() {
        // This is rerun whenever position changes, so both coordinates stay in step with it.
        urlQueryParameters.set(UrlQueryParameterKey.Longitude, position?.longitude)
        urlQueryParameters.set(UrlQueryParameterKey.Latitude, position?.latitude)
    }

    private fun getCinemas(searchTerm: String) {
        // An empty term filters by the current user's id. A non-empty term removes that filter, so
        // the query isn't combined with favorites.
        if (searchTerm.length == 0) { // Favorited cinemas of the current user
            val user = applicationController.dataService.user
            urlQueryParameters.set(UrlQueryParameterKey.FavoritedUserId, user?.id)
        } else {
            urlQueryParameters.remove(UrlQueryParameterKey.FavoritedUserId)
        }

        // Each page load writes the query term into urlParams. The returned handler is kept so a
        // later search or locate can cancel it.
        currentRequest = processApiPageLoadCustom(
            { cinemaResponseHandler, urlParams ->
                urlParams?.setAll(
                    listOf(UrlQueryParameter(UrlQueryParameterKey.Query, searchTerm))
                )
                applicationController.apiCinemaRepository.get(urlParams, cinemaResponseHandler)
            },
            withLoadingOverlay = false,
        )
    }

    /**
     * Used when no position is obtained: it leaves location mode, clears the list, reattaches the
     * search listener and shows the empty placeholder.
     */
    private fun initSearch() {
        useLocation = false
        dataAdapter?.clear()
        updateSearchInput()
        setEmptyListPlaceHolder(listOf())
    }

    private val searchTextChangedListener = object : SearchTextChangedListener() {
        override fun onSearch(text: String?) {
            currentRequest?.cancelRequest()
            // For example, "  Kino " trims to "Kino", which leaves location mode and reloads with
            // that query. Empty text with location mode and a known position returns and keeps the
            // located results. Any other empty text reloads the favorites.
            val searchTerm = text?.trim() ?: ""
            when {
                !searchTerm.isNullOrEmpty() -> {
                    useLocation = false
                    search(searchTerm)
                }
                useLocation && position != null -> {
                    return
                }
                else -> {
                    search(searchTerm)
                }
            }
        }
    }

    private fun updateSearchInput() {
        searchInput?.visibility = View.VISIBLE
        // Removing the listener before adding it keeps the calls from init and initSearch from
        // registering it twice.
        searchInput?.removeTextChangedListener(searchTextChangedListener)
        searchInput?.addTextChangedListener(searchTextChangedListener)
    }

    private fun initLocation() {
        // A null position falls back to plain search. Otherwise the position is saved both here
        // and in locationFilterStorage, the coordinates are updated, and the current term is
        // loaded.
        abstractInitLocation(applicationController, view) { position ->
            if (position == null) {
                initSearch()
            } else {
                this.position = position
                applicationController.locationFilterStorage.programNearbyPosition = position
                updateParameter()
                getCinemas(currentSearchTerm)
            }
        }
    }

    override fun onContentAdd(content: List<CinemaDto>) {
        // Clearing the field marks that no request is pending any more.
        currentRequest = null
        searchInput?.let {
            it.isEnabled = true
        }
        // With an empty content list this shows the "no cinema" placeholder.
        setEmptyListPlaceHolder(content)
    }

    private fun setEmptyListPlaceHolder(content: List<CinemaDto>) {
        checkEmptyListPlaceholder(
            content,
            noCinemaPlaceholder,
            placeholderDescription = getString(R.string.select_cinema_list_empty)
        )
    }

    override fun getItemModelClass(): Class<CinemaDto> {
        return CinemaDto::class.java
    }

    /**
     * The stored term is what initData and loadMore read for the next request.
     */
    fun search(searchTerm: String) {
        currentSearchTerm = searchTerm
        reload()
    }

    @UiThread
    override fun initData() {
        // In location mode each data load fetches a fresh position instead of reusing the stored
        // one.
        if (useLocation) {
            initLocation()
        } else {
            getCinemas(currentSearchTerm)
        }
    }

    /**
     * Further pages keep the same term and its favorites-or-query choice.
     */
    override fun loadMore() {
        getCinemas(currentSearchTerm)
    }

    /**
     * Takes the cinemas from the HAL _embedded block, giving null when the block is absent.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
        return content.`_embedded`?.cinemas
    }

    override fun onListItemClick(list: RecyclerView?, view: View?, model: CinemaDto, position: Int) {
        // The helper returns a nullable flag, so a null result counts as enabled and the cinema is
        // selected.
        if (CinemaHelper.isCinemaRequestDisabled(model) == true) {
            CINPopup(stackActivity).also { popup ->
                popup.setTitle(popup.context.getString(R.string.bookings_temporarily_unavailable_title))
                popup.setDescription(popup.context.getString(
                    R.string.bookings_temporarily_unavailable_description,
                    model.name
                ))
                popup.setImage(R.drawable.ic_circle_crossed_48pt)
                popup.setImageTintColor(
                    ContextCompat.getColor(
                        stackActivity,
                        R.color.colorGrey
                    )
                )
                popup.addButton(popup.context.getString(R.string.got_it)) {
                    popup.dismiss()
                }
                popup.showCloseButton = false
                popup.show()
            }
        } else {
            selectCinema(model)
        }
    }

    override fun initReAttach() {
    }

    /**
     * Both a list click and the adapter listener's callback end here, forwarding to the callback
     * the bottom sheet installs.
     */
    override fun selectCinema(cinema: CinemaDto) {
        onCinemaClick?.invoke(cinema)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ViewCinemaPickerBottomSheetContentBinding {
        return ViewCinemaPickerBottomSheetContentBinding.inflate(inflater, container, attachToParent)
    }

    override fun initAdapter(list: ArrayList<CinemaDto>): AbstractRecycleAdapter<*, CinemaDto, *> {
        return EventRequestCinemaAdapter(context, applicationController, list)
    }

    companion object {
        const val FRAGMENT_ID = "cinema_picker_bottom_sheet_content"

        @JvmStatic
        fun newInstance() = CinemaPickerBottomSheetContentFragment().apply {
            val bundle = Bundle()
            arguments = bundle
        }
    }

    override fun isPreciseLocationEnabled(): Boolean {
        // Location counts as precise only when GPS precision is configured and a position is
        // known.
        return applicationController.locationFilterStorage.locationPrecision == LocationPrecision.GPS && this.position != null
    }

}
