/*
 * Wraps a HorizontalCinemaSlider with two action buttons: one opens a cinema-management bottom
 * sheet, the other opens a location-filter bottom sheet and shows the nearby radius in km.
 * Assigning applicationController passes it to the inner slider, may start a location permission
 * check, and redraws the view. initValues reads colors from XML attributes, and updateView applies
 * them and redraws the location button from the controller's filter storage. setupView wires the
 * buttons and relays the slider's callbacks to this view's lambdas and Listener.
 */
package org.renverel.cineamo.custom.view.horizontalCinemaSliderWithActions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.bottomSheet.locationFilter.LocationFilterBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.manageCinema.ManageCinemaBottomSheet
import org.renverel.cineamo.custom.view.horizontalCinemaSlider.HorizontalCinemaSlider
import org.renverel.cineamo.databinding.ViewHorizontalCinemaSliderWithActionsBinding
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision
import org.renverel.cineamoMp.util.helper.DistanceHelper

class HorizontalCinemaSliderWithActions : CustomView<ViewHorizontalCinemaSliderWithActionsBinding>,
    LocationHelperInterface {
    var applicationController: ApplicationController?= null
        set(value) {
            field = value
            horizontalCinemaSlider.applicationController = field

            // The permission check runs only when the nearby program is enabled and the precision
            // is not IP. With a null controller or storage the first test is false, so the check
            // is skipped.
            if(applicationController?.locationFilterStorage?.isProgramNearbyEnabled == true
                && applicationController?.locationFilterStorage?.locationPrecision != LocationPrecision.IP
            ){
                checkLocationAuthorization()
            }
            // This redraw runs on every assignment, null included. With a null controller the
            // button shows "- km" and is tinted orange, because no location is known.
            updateView()
        }
    /**
     * Hands the current controller to LocationHelperInterface's checkLocationPermission.
     */
    private fun checkLocationAuthorization() {
        checkLocationPermission(applicationController)
    }

    /**
     * Receives the location filter sheet's (isActive, distance, source) after this view has
     * redrawn itself.
     */
    var onUseLocationChange: ((Boolean, Int, Int) -> Unit)? = null

    @Deprecated("Deprecated.", ReplaceWith("listener"))
    var onCinemaClick: ((CinemaDto) -> Unit)? = null

    var onActiveCinemaFiltersChange: ((ids: List<Int>) -> Unit)?= null

    /**
     * Called after the deprecated onCinemaClick lambda, so if both are set, both fire for each
     * click.
     */
    var listener: Listener ?= null

    private var onCinemaLongPress: ((CinemaDto) -> Unit)?= null

    /**
     * Each color setter redraws the whole view, so the four assignments in initValues cause four
     * redraws.
     */
    private var mIconsColor = ContextCompat.getColor(context, R.color.colorWhite)
        private set(value) {
            field = value
            updateView()
        }
    private var mTextColor = ContextCompat.getColor(context, R.color.colorWhite50)
        private set(value) {
            field = value
            updateView()
        }
    private var mBackgroundColor = ContextCompat.getColor(context, R.color.colorWhite10)
        private set(value) {
            field = value
            updateView()
        }
    private var mDividerColor = ContextCompat.getColor(context, R.color.colorWhite20)
        private set(value) {
            field = value
            updateView()
        }
    /**
     * The initializer does not run the setter, so the slider receives this color only once it is
     * assigned, for example in initValues.
     */
    var mCinemaItemBackgroundColorActive = ContextCompat.getColor(context, R.color.colorCyan)
        set(newValue) {
            field = newValue
            horizontalCinemaSlider.cinemaItemBackgroundColorActive = field
        }
    var mCinemaItemBackgroundColorInactive = ContextCompat.getColor(context, R.color.colorWhite20)
        set(newValue) {
            field = newValue
            horizontalCinemaSlider.cinemaItemBackgroundColorInactive = field
        }

    /**
     * The styleable array lets CustomView build the TypedArray that it passes to initValues.
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, R.styleable.HorizontalCinemaSliderWithActions, attrs)

    /**
     * These getters read _binding on every access, so they work only once the binding has been
     * inflated.
     */
    private val manageCinemasIcon: ImageView
        get() = _binding.manageCinemasIcon

    private val manageCinemasDivider: View
        get() = _binding.manageCinemasDivider

    private val locationFilterIcon: ImageView
        get() = _binding.locationFilterIcon

    private val cinemaListWrapper: MaterialCardView
        get() = _binding.cinemaListWrapper

    private val locationFilter: MaterialCardView
        get() = _binding.locationFilter

    private val distanceFilterValue: TextView
        get() = _binding.distanceFilterValue

    private val horizontalCinemaSlider: HorizontalCinemaSlider
        get() = _binding.horizontalCinemaSlider

    /**
     * Reads through to the slider on each access, so it reflects the slider's current selection.
     */
    val activeCinemaFilters: List<CinemaDto>
        get() = horizontalCinemaSlider.activeCinemaFilters


    /**
     * A null value means no known location, which turns the location button orange.
     */
    private val currentLocation: Position?
        get() = applicationController?.locationFilter


    private val isProgramBasedOnLocationOn: Boolean
        get() = applicationController?.locationFilterStorage?.isProgramNearbyEnabled == true


    /**
     * Falls back to DistanceHelper.DEFAULT_SHOWING_DISTANCE when the controller or storage is
     * null. The stored value is divided by 1000 for the km label.
     */
    private val currentLocationRadius: Int
        get() = applicationController?.locationFilterStorage?.programNearbyDistance ?: DistanceHelper.DEFAULT_SHOWING_DISTANCE

    fun setActiveCinemas(cinemas: List<CinemaDto>) {
        horizontalCinemaSlider.activeCinemaFilters = cinemas
    }

    fun refetch(){
        horizontalCinemaSlider.refetch()
    }

    /**
     * Resets the base colors before updateLocationFilterButton, so any orange override is applied
     * last and wins.
     */
    private fun updateView() {
        manageCinemasIcon.setColorFilter(mIconsColor)
        locationFilterIcon.setColorFilter(mIconsColor)
        manageCinemasDivider.setBackgroundColor(mDividerColor)
        distanceFilterValue.setTextColor(mTextColor)
        cinemaListWrapper.setCardBackgroundColor(mBackgroundColor)
        locationFilter.setCardBackgroundColor(mBackgroundColor)
        updateLocationFilterButton()
    }

    private fun updateLocationFilterButton() {
        // Shows the nearby icon only while the nearby program is enabled, otherwise the
        // deactivated icon.
        this.locationFilterIcon.setImageResource(if (isProgramBasedOnLocationOn) R.drawable.ic_location_nearby_24dp else R.drawable.ic_location_deactivated_24dp)
        // Uses integer division, so 25000 shows "25 km" and 2500 shows "2 km". When the nearby
        // program is off, the label reads "- km".
        distanceFilterValue.text = String.format(
            "%s km",
            if (isProgramBasedOnLocationOn) currentLocationRadius / 1000 else '-'
        )

        // No known location: highlight the filter in orange
        if (currentLocation == null) {
            // Overrides the icon and text colors that updateView set just before this call.
            val newColor = ContextCompat.getColor(context!!, R.color.colorOrange)
            locationFilterIcon.setColorFilter(newColor)
            distanceFilterValue.setTextColor(newColor)
        }
    }

    /**
     * Each attribute falls back to the field's current default when it is absent from XML.
     */
    override fun initValues(typedArray: TypedArray) {
        mIconsColor = typedArray.getColor(R.styleable.HorizontalCinemaSliderWithActions_cs_iconsColor, mIconsColor)
        mTextColor = typedArray.getColor(R.styleable.HorizontalCinemaSliderWithActions_cs_textColor, mTextColor)
        mBackgroundColor = typedArray.getColor(R.styleable.HorizontalCinemaSliderWithActions_cs_backgroundColor, mBackgroundColor)
        mDividerColor = typedArray.getColor(R.styleable.HorizontalCinemaSliderWithActions_cs_dividerColor, mDividerColor)

        mCinemaItemBackgroundColorActive = typedArray.getColor(R.styleable.HorizontalCinemaSliderWithActions_cs_cinemaItemBackgroundColorActive, mCinemaItemBackgroundColorActive)
        mCinemaItemBackgroundColorInactive = typedArray.getColor(R.styleable.HorizontalCinemaSliderWithActions_cs_cinemaItemBackgroundColorInactive, mCinemaItemBackgroundColorInactive)
    }

    override fun setupView(view: View) {
        updateView()


        // The click does nothing unless the controller exposes a current activity to host the
        // sheet.
        manageCinemasIcon.setOnClickListener {
            val currentActivity = applicationController?.currentActivity
            if (currentActivity != null) {
                ManageCinemaBottomSheet(currentActivity).show(currentActivity.currentFragmentManager)
            }
        }

        locationFilter.setOnClickListener {
            val currentActivity = applicationController?.currentActivity
            if (currentActivity != null) {
                // On a change in the sheet, this view redraws from the updated storage first and
                // then notifies onUseLocationChange.
                LocationFilterBottomSheet(currentActivity).apply { onChange = { isActive, distance, source ->
                    updateView()
                    onUseLocationChange?.invoke(isActive, distance, source)
                } }.show(currentActivity.currentFragmentManager)
            }
        }

        // Relays the slider's list of active cinema ids unchanged.
        horizontalCinemaSlider.onActiveCinemaFiltersChange = {
            onActiveCinemaFiltersChange?.invoke(it)
        }

        // Forwards each clicked cinema to both the deprecated lambda and the Listener.
        horizontalCinemaSlider.onCinemaClick = {
            onCinemaClick?.invoke(it)
            listener?.onCinemaClick(it)
        }

        horizontalCinemaSlider.onCinemaLongPress = {
            onCinemaLongPress?.invoke(it)

        }
    }

    /**
     * Inflates the layout binding that the view accessors above read from.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalCinemaSliderWithActionsBinding {
        return ViewHorizontalCinemaSliderWithActionsBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Listener that replaces the deprecated onCinemaClick lambda. Its method is called for each
     * cinema tapped in the slider.
     */
    interface Listener{
        fun onCinemaClick(cinema: CinemaDto)
    }
}
