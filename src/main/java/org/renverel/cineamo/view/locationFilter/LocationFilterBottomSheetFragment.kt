package org.renverel.cineamo.view.locationFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.slider.Slider
import kotlin.math.roundToInt
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentLocationFilterBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamo.view.cinema.adapter.SimpleCinemaAdapter
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.util.helper.DistanceHelper

/**
 * Fragment for a bottom sheet that shows which cinemas in a certain radius can be found.
 *
 * While the bottom sheet is showing, the user is also able to alter the location filter configuration
 * (enabled state and radius).
 */
open class LocationFilterBottomSheetFragment :
    AbstractApiListContentFragment<
            FragmentLocationFilterBinding,
            CinemaList,
            CinemaDto,
            CinemaDto>(),
    FragmentInterface,
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    ActionBarTextInterface,
    LocationHelperInterface {
    private val locationFilterCinemaListPlaceholder
        get() = _binding?.locationFilterCinemaListPlaceholder

    private val titleAndSubtitleView
        get() = _binding?.titleAndSubtitleView

    private val useLocationSwitch
        get() = _binding?.useLocationSwitch

    private val radiusSlider
        get() = _binding?.radiusSlider

    private val sliderValueLabel
        get() = _binding?.sliderValueLabel

    private val usePreciseLocationInfoBox
        get() = _binding?.usePreciseLocationInfoBox

    private val locationFilterContainer
        get() = _binding?.locationFilterContainer

    private val cinemasFoundLabel
        get() = _binding?.cinemasFoundLabel

    /**
     * Location that should be used for filtering the cinemas.
     */
    private var currentLocation: Position? = null

    /**
     * Radius that should be used for filtering the cinemas around the [currentLocation].
     */
    private var currentLocationRadius = DistanceHelper.DEFAULT_SHOWING_DISTANCE

        set(value) {
            field = value
            // Every view access is null-checked, so assigning in onCreate, before the binding
            // exists, changes nothing on screen.
            updateViews()
        }

    /**
     * If the switch is activated.
     */
    private var isProgramBasedOnLocationOn = false

        set(value) {
            field = value
            updateViews()
        }

    /**
     * Number of cinemas found around the [currentLocation].
     */
    var totalItemsCinemas = 0

    /**
     * Callback that is invoked when the filter state or the number of found cinemas changes.
     */
    var onChange: ((isEnabled: Boolean, count: Int, radiusInMeters: Int) -> Unit)? = null

    override val emptyListPlaceholderStyle = EmptyListPlaceholderStyle.Dark

    private fun updateViews() {
        titleAndSubtitleView?.setSubtitle(
            if (isProgramBasedOnLocationOn) {
                context?.getString(R.string.activated)
            } else {
                context?.getString(R.string.deactivated)

            }
        )

        // Meters to km for the slider, e.g. 30000 becomes 30.0.
        radiusSlider?.value = currentLocationRadius / 1000.0f

        updateSliderValueLabel(currentLocationRadius / 1000.0f)

        useLocationSwitch?.isChecked = isProgramBasedOnLocationOn

        locationFilterContainer?.let { locationFilterContainer ->
            locationFilterContainer.isEnabled = isProgramBasedOnLocationOn

            val alpha = when (isProgramBasedOnLocationOn) {
                true -> 1.0f
                false -> .5f

            }
            locationFilterContainer.alpha = alpha
        }

        // Shows the last loaded count. Flipping the switch does not reset it.
        updateCinemasFoundLabel(totalItemsCinemas)
    }

    private fun updateSliderValueLabel(value: Float) {
        sliderValueLabel?.let {
            // One decimal in the default locale, e.g. 12.5 gives "12.5 km" (or "12,5 km" where a
            // comma is the decimal separator).
            it.text = "%.1f km".format(value)
        }
    }

    private fun updateCinemasFoundLabel(value: Int) {
        cinemasFoundLabel?.let {
            it.text = context?.getString(R.string.cinemas_found_n, value.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableNestedAutoRefresh = true

        applicationController.locationFilter?.let { locationFilter ->
            currentLocation = locationFilter

        }

        isProgramBasedOnLocationOn = applicationController.locationFilterStorage.getIsProgramNearbyEnabled()

        currentLocationRadius = applicationController.getLocationDistanceFilter(currentLocationRadius)

        // Set before super.onCreate so the first load already carries the stored location and
        // radius. Without a stored location nothing is set.
        setUrlQueryParameters(
            position = currentLocation,
            radiusInMeters = currentLocationRadius)

        // Should only be called after all internal/necessary data has been fetched.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        usePreciseLocationInfoBox?.let { usePreciseLocationInfoBox ->
            usePreciseLocationInfoBox.applicationController = applicationController

            // Request the location when the "use precise location" button is clicked.
            usePreciseLocationInfoBox.onUsePreciseLocationClick = {
                initLocation()
            }
        }

        useLocationSwitch?.setOnCheckedChangeListener { button, isChecked ->
            // Needed in order to not respond to every check change to not react to any check changes
            // that are happening when the data is loaded.
            // Only respond if we actually trigger a "click"
            if (!button.isPressed) {
                return@setOnCheckedChangeListener
            }

            onUseLocationSwitchChange(isChecked)
        }

        radiusSlider?.let { radiusSlider ->
            radiusSlider.addOnChangeListener { _, value, fromUser ->
                if (!fromUser) {
                    return@addOnChangeListener
                }

                updateSliderValueLabel(value)
            }

            // We only want to react when the user is releasing the thumb (and not when is value is changed)!
            radiusSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    // Nothing to do here, we are only interested in the other end of moving.
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    // slider.value is in km; onRadiusSliderDidChange converts it to meters.
                    onRadiusSliderDidChange(slider.value)
                }
            })

            // The thumb bubble shows whole km, e.g. 12.5 as "13 km", while sliderValueLabel shows
            // one decimal.
            radiusSlider.setLabelFormatter { value: Float ->
                "${value.roundToInt()} km"
            }
        }

        // Takes the position from storage, not currentLocation. If it is null, no reload happens
        // here.
        setLocationAndReload(
            position = applicationController.locationFilterStorage.programNearbyPosition,
            radiusInMeters = currentLocationRadius,
        )

        /**
         * After updating all data first, also update the views.
         */
        updateViews()
    }

    override fun getItemModelClass(): Class<CinemaDto> {
        return CinemaDto::class.java
    }

    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
        // A missing total counts as 0. This runs on every page load, including loadMore, so the
        // stored count and onChange fire again each time.
        totalItemsCinemas = content._total_items ?: 0

        applicationController.cinemaStorage.setCinemasNearbyCount(totalItemsCinemas)

        onChange?.invoke(isProgramBasedOnLocationOn, totalItemsCinemas, currentLocationRadius)

        updateCinemasFoundLabel(totalItemsCinemas)

        // A null _embedded gives a null list rather than an empty one.
        return content._embedded?.cinemas
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    override fun initData() {
        // Can only initialize data when current location is already set
        if (currentLocation != null) {
            processPageLoad(applicationController.apiCinemaRepository, false)

        }
        else {
            // Call this manually when no current location
            onListLoaded()

        }
    }

    override fun init() {

    }

    override fun initAdapter(list: ArrayList<CinemaDto>): AbstractRecycleAdapter<*, CinemaDto, *> {
        val adapter = SimpleCinemaAdapter(context, applicationController, list)
        adapter.isCinemaImageEnabled = false

        return adapter
    }

    override fun initReAttach() {

    }

    override fun onContentAdd(content: List<CinemaDto>) {
        super.onContentAdd(content)

        checkEmptyListPlaceholder(
            content,
            locationFilterCinemaListPlaceholder,
            placeholderTitle = context?.getString(R.string.oh_no),
            placeholderDescription = context?.getString(R.string.no_cinemas_found)
        )
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: CinemaDto, position: Int) {

    }

    override fun loadMore() {
        processPageLoad(applicationController.apiCinemaRepository, false)
    }

    /**
     * Sets the location values and reload the content.
     */
    private fun setLocationAndReload(position: Position?, radiusInMeters: Int) {
        // With no position, the query parameters set earlier stay and no reload happens.
        if (position == null) {
            return
        }

        setUrlQueryParameters(position, radiusInMeters)
        reload()
    }

    /**
     * Sets the url parameter for the location filter and add it to the API call.
     *
     * Does not reload the data.
     */
    private fun setUrlQueryParameters(position: Position?, radiusInMeters: Int) {
        if (position == null) {
            return
        }

        urlQueryParameters.set(UrlQueryParameterKey.Latitude, position.latitude)
        urlQueryParameters.set(UrlQueryParameterKey.Longitude, position.longitude)
        // The distance is sent in meters.
        urlQueryParameters.set(UrlQueryParameterKey.Distance, radiusInMeters)
    }

    private fun onUseLocationSwitchChange(value: Boolean) {
        // The setter refreshes the views, which sets the switch's isChecked again. The listener
        // ignores that because the switch is not pressed.
        isProgramBasedOnLocationOn = value

        applicationController.onUseLocationFilterChange(value)

        // A toggle does not reload, so the last totalItemsCinemas is passed.
        onChange?.invoke(isProgramBasedOnLocationOn, totalItemsCinemas, currentLocationRadius)
    }

    private fun onRadiusSliderDidChange(value: Float) {
        // km to meters, e.g. 12.5 becomes 12500. The setter also refreshes the views.
        currentLocationRadius = (value * 1000).roundToInt()

        // Without a location the new radius is only kept here and is not stored or reloaded.
        // onChange still fires.
        currentLocation?.let { currentLocation ->
            applicationController.onLocationAndDistanceFilterChange(currentLocation, currentLocationRadius)

            setLocationAndReload(currentLocation, currentLocationRadius)
        }

        onChange?.invoke(isProgramBasedOnLocationOn, totalItemsCinemas, currentLocationRadius)
    }

    /**
     * This is triggered by clicking on the "use precise location" button.
     */
    private fun initLocation() {
        abstractInitLocation(
            applicationController = applicationController,
            view = view
        ) { foundLocation ->
            usePreciseLocationInfoBox?.visibility = if (foundLocation != null) View.GONE else View.VISIBLE

            if (foundLocation == null) {
                return@abstractInitLocation
            }

            currentLocation = foundLocation

            // Storing is skipped while the activity is finishing. The reload below still runs.
            if (activity?.isFinishing != true) {
                applicationController.onLocationAndDistanceFilterChange(foundLocation, currentLocationRadius)

            }

            setLocationAndReload(currentLocation, currentLocationRadius)
        }
    }

    override fun getActionBarText(): String {
        context?.getString(R.string.your_cinemas)?.let { it ->
            return it

        }
        // Without a context, for example when the fragment is detached, the title is empty.
        return ""
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentLocationFilterBinding {
        return FragmentLocationFilterBinding.inflate(inflater, container, attachToParent)
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    companion object {
        const val FRAGMENT_ID = "location_filter_bottom_sheet"

        /**
         * @return A new instance of fragment LocationFilterBottomSheetFragment.
         */
        @JvmStatic
        fun newInstance(): LocationFilterBottomSheetFragment {
            val fragment = LocationFilterBottomSheetFragment()

            // The bundle is empty; no arguments are read.
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
