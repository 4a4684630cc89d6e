package org.renverel.cineamo.custom.view.cinemaStatistics

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.textview.MaterialTextView

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewCinemaStatisticsBinding

/**
 * Custom view that shows the statistics of the selected cinema.
 *
 * @param context The context to be passed to the parent constructor.
 * @param attrs The [AttributeSet] to be passed to the parent constructor.
 */
class CinemaStatistics(context: Context, attrs: AttributeSet?)
    : CustomView<ViewCinemaStatisticsBinding>(context, intArrayOf(), attrs) {

    /**
     * The number of screens that the cinema contains.
     */
    var screens = 0
        set(value) {
            // Every assignment redraws all three values.
            field = value
            updateView()
        }

    /**
     * The number of seats that the cinema contains.
     */
    var seats = 0
        set(value) {
            field = value
            updateView()
        }

    /**
     * How many likes the cinema has.
     */
    var likes = 0
        set(value) {
            field = value
            updateView()
        }

    /**
     * The [MaterialTextView] used to show the number of cinema screens.
     */
    val cinemasScreensValue: MaterialTextView
        get() = _binding.cinemaScreensValue

    /**
     * The [MaterialTextView] used to show the number of cinema seats.
     */
    val cinemaSeatsValue: MaterialTextView
        get() = _binding.cinemaSeatsValue

    /**
     * The [MaterialTextView] used to show the number of cinema likes.
     */
    val cinemaLikesValue: MaterialTextView
        get() = _binding.cinemaLikesValue

    /**
     * Updates the underlying [View].
     */
    private fun updateView(){
        // Zero or negative counts show "-". For example, screens = 0 shows "-" and screens = 12
        // shows "12".
        cinemasScreensValue.text    = if(screens > 0) this.screens.toString() else "-"
        cinemaSeatsValue.text       = if(seats > 0) this.seats.toString() else "-"
        cinemaLikesValue.text       = if(likes > 0) this.likes.toString() else "-"
    }

    /**
     * The attribute array given to CustomView is empty, so there is nothing to read here.
     */
    override fun initValues(typedArray: TypedArray) {
    }

    override fun setupView(view: View) {
        // On first setup this shows the initial zero values, which display as "-".
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewCinemaStatisticsBinding {
        return ViewCinemaStatisticsBinding.inflate(inflater, container, attachToParent)
    }

}
