/*
 * Draws one round cinema button for the slider and marks it active or inactive from the active ids
 * kept in cinema storage. The three-argument constructor stores the controller and cinema, gives
 * the cinema to the image and runs setupView. setupView wires the click and long-press handlers
 * and calls update. A click forwards the cinema and then calls update, so the item redraws from
 * storage after the slider's handler has run.
 */
package org.renverel.cineamo.custom.view.horizontalCinemaSlider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.ListItemHorizontalCinemaSliderBinding
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class HorizontalCinemaSliderItem(context: Context, attributeSet: AttributeSet? = null): CustomView<ListItemHorizontalCinemaSliderBinding>(context, intArrayOf(), attributeSet) {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ListItemHorizontalCinemaSliderBinding {
        return ListItemHorizontalCinemaSliderBinding.inflate(inflater, container, attachToParent)
    }

    //Configuration stuff
    var applicationController: ApplicationController? = null
    var cinema: CinemaDto? = null
    var onButtonClick: ((CinemaDto) -> Unit)? = null
    var onButtonLongPress: ((CinemaDto) -> Unit)? = null
    /**
     * The slider overwrites both colors with its own values before the first update.
     */
    var backgroundColorActive: Int = 0
    var backgroundColorInactive: Int = 0


    val cinemaImage: RoundCinemaImage
        get() = _binding.cinemaImage

    init {
        backgroundColorActive = ContextCompat.getColor(context, R.color.colorCyan)
        backgroundColorInactive = ContextCompat.getColor(context, R.color.colorWhite20)
    }

    /**
     * setupView is called here after the cinema reaches the image, because update returns early
     * when there is no cinema.
     */
    constructor(context: Context, applicationController: ApplicationController, cinema: CinemaDto): this(context, null) {
        this.applicationController = applicationController
        this.cinema = cinema
        this.cinemaImage.cinema = cinema
        setupView(rootView)
    }

    override fun initValues(typedArray: TypedArray) {}

    override fun setupView(view: View) {
        // Clicks are ignored while the image is disabled.
        cinemaImage.onButtonClick = { cinema ->
            if(cinemaImage.isEnabled) {
                onButtonClick?.invoke(cinema)
                update()
            }
        }

        // Long presses check the item's own enabled state, not the image's.
        cinemaImage.onButtonLongPress = { cinema ->
            if(isEnabled)
                onButtonLongPress?.invoke(cinema)
        }

        update()
    }

    fun update() {
        // The image's cinema is used, so nothing changes until one is assigned.
        val cinema = cinemaImage.cinema ?: return
        val isActive = checkIfActive(cinema)

        // An inactive item is drawn at half opacity with the inactive color, and an active one at
        // full opacity with the active color.
        binding.root.alpha = if(isActive) 1f else 0.5f
        cinemaImage.setBackgroundColor(if (isActive) { backgroundColorActive } else { backgroundColorInactive })
    }

    private fun checkIfActive(cinema: CinemaDto): Boolean {
        // With no controller or storage the list is empty, so the item shows as inactive.
        val activeCinemas = applicationController?.cinemaStorage?.getActiveCinemaIds() ?: listOf()
        return activeCinemas.any { it == cinema.id }
    }

    private val binding: ListItemHorizontalCinemaSliderBinding
        get() = _binding
}
