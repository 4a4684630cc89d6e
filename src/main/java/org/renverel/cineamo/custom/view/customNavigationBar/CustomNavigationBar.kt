/*
 * Builds a navigation header around a cinema slider, with a title made of the selected-cinemas
 * text and the number of active cinema filters, plus a label counting nearby cinemas. The slider
 * holds the active filters and this view only mirrors them. Every path that can change them (the
 * controller setter, the filter setter, reload and the slider's two callbacks) ends in updateView.
 * Setting applicationController also hands it to the slider, and until it is set the nearby label
 * stays empty.
 */
package org.renverel.cineamo.custom.view.customNavigationBar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.horizontalCinemaSliderWithActions.HorizontalCinemaSliderWithActions
import org.renverel.cineamo.databinding.ViewCustomNavigationBarBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

/**
 * The lint warning is silenced because the nearby label text is built by concatenating "+" with a
 * number.
 */
@SuppressLint("SetTextI18n")
class CustomNavigationBar(
    context: Context,
    set: AttributeSet? = null,
) : CustomView<ViewCustomNavigationBarBinding>(
    context = context,
    attrs = intArrayOf(),
    set = set,
) {

    var applicationController: ApplicationController? = null
        set(controller) {
            field = controller
            horizontalCinemaSliderWithActions.applicationController = controller
            updateView()
        }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = ViewCustomNavigationBarBinding.inflate(inflater, container, attachToParent)

    override fun initValues(typedArray: TypedArray) {
        // No custom attributes
    }

    val titleLabel: DotSeparatedLabel
        get() = _binding.titleLabel
    val cinemasNearbyCountLabel: TextView
        get() = _binding.cinemasNearbyCountLabel
    val horizontalCinemaSliderWithActions: HorizontalCinemaSliderWithActions
        get() = _binding.horizontalCinemaSliderWithActions
    /**
     * Falls back to 0 when either the controller or its cinema storage is null.
     */
    private val cinemasNearbyCount: Int
        get()= applicationController?.cinemaStorage?.getCinemasNearbyCount() ?: 0

    private fun updateView() {
        // With three active filters, the title parts are the selected_cinemas string and "3".
        titleLabel.setParts(listOf(getString(context, R.string.selected_cinemas), activeCinemaFilters.size.toString()))
        // For five nearby cinemas with nearby programs on, the label reads "+5". Otherwise,
        // including when the controller is null, its text is cleared.
        cinemasNearbyCountLabel.text = if (applicationController?.locationFilterStorage?.isProgramNearbyEnabled == true) "+$cinemasNearbyCount" else null
    }

    /**
     * Reads come straight from the slider's list. The setter pushes to the slider first, so
     * updateView counts the new list.
     */
    var activeCinemaFilters: List<CinemaDto>
        get() = horizontalCinemaSliderWithActions.activeCinemaFilters
        set(cinemas) {
            horizontalCinemaSliderWithActions.setActiveCinemas(cinemas)
            updateView()
        }

    val locationFilterButton: MaterialCardView
        get() = horizontalCinemaSliderWithActions._binding.locationFilter

    fun reload() {
        horizontalCinemaSliderWithActions.refetch()
        updateView()
    }

    override fun setupView(view: View) {
        horizontalCinemaSliderWithActions.apply {
            // Both callbacks ignore their arguments and just recompute the title and nearby label
            // from current state.
            onActiveCinemaFiltersChange = { _ ->
                this@CustomNavigationBar.updateView()
            }

            onUseLocationChange = { _, _, _ ->
                this@CustomNavigationBar.updateView()
            }
        }

        updateView()
    }

}
